/*
 * Runs the PayPal billing-agreement flow through a Braintree fragment and saves the resulting
 * account through the shared add-payment view model. onCreate shows a loading dialog and starts
 * the request, and Braintree reports back through the nonce, cancel and error listener methods
 * this activity implements. A nonce is submitted to the view model, whose callback either returns
 * RESULT_OK with the nonce and the new method id, or ends with result code -911 and an error
 * message under EXTRA_ERROR. Each of these endings dismisses the loading dialog before finishing.
 */
package com.dorronor.andraise.cart.payment.paypal;

import android.content.Intent;
import android.os.Bundle;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.PayPal;
import com.braintreepayments.api.interfaces.BraintreeCancelListener;
import com.braintreepayments.api.interfaces.BraintreeErrorListener;
import com.braintreepayments.api.interfaces.PaymentMethodNonceCreatedListener;
import com.braintreepayments.api.models.PayPalAccountNonce;
import com.braintreepayments.api.models.PayPalRequest;
import com.braintreepayments.api.models.PaymentMethodNonce;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;

import app.sdk.AddPaymentContract;
import app.sdk.AddPaymentViewModel;
import app.sdk.EventBus;
import app.sdk.AppInstance;
import app.sdk.BaseFragment;
import app.sdk.CartRepository;
import app.sdk.LoadingDialog;
import app.sdk.Logger3;
import app.sdk.PaymentMethodsChangedEvent;

public class AddPaypalActivity extends BaseViewModelActivity
        implements PaymentMethodNonceCreatedListener, BraintreeCancelListener,
                        BraintreeErrorListener, AddPaymentContract.Callback {
    private LoadingDialog loadingDialog;
    private BraintreeFragment braintreeFragment;
    /**
     * The nonce is kept from its callback so that onPaymentMethodAdded can return it together with
     * the method id.
     */
    private PayPalAccountNonce nonce;
    private AddPaymentViewModel viewModel;

    @Override
    protected IViewModel createViewModel() {
        return viewModel = new AddPaymentViewModel(this, this,
                CartRepository.getInstance(), AppInstance.getInstance());
    }

    private void dismissLoadingDialog() {
        // Nulling the field lets showLoadingDialog create a fresh dialog later; failures while
        // dismissing are ignored so that finishing still proceeds.
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception ignore) {
        }
    }

    public static void start(BaseActivity ctx, BaseFragment from) {
        Intent intent = new Intent(ctx, AddPaypalActivity.class);
        if (from == null) {
            // With no fragment the activity receives the result; otherwise the given fragment
            // does. Both use request code 10001.
            ctx.startActivityForResult(intent, 10001);
        } else {
            from.startActivityForResult(intent, 10001);
        }
    }

    private void showLoadingDialog() {
        try {
            // The null check keeps a second call from stacking another dialog.
            if (loadingDialog == null) {
                loadingDialog = LoadingDialog.show(this, R.style.LoadingDialog);
            }
        } catch (Exception ignore) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_container);
        // The result defaults to cancelled, so finishing from onCancel reports RESULT_CANCELED to
        // the caller.
        setResult(RESULT_CANCELED);
        try {
            showLoadingDialog();
            PayPalRequest request = new PayPalRequest()
                    .localeCode("US")
                    .shippingAddressRequired(false);
            braintreeFragment = BraintreeFragment.newInstance(this,
                    "YOUR_BRAINTREE_TOKENIZATION_KEY");
            PayPal.requestBillingAgreement(braintreeFragment, request);
        } catch (Exception e) {
            // A failure while starting the flow ends the activity through the error path with a
            // -911 result.
            onAddPaymentError(null);
            Logger3.error(e, "Loading paypal failed");
        }
    }

    @Override
    public void onPaymentMethodNonceCreated(PaymentMethodNonce paymentMethodNonce) {
        // The cast expects the billing-agreement request to yield a PayPal account nonce.
        nonce = (PayPalAccountNonce) paymentMethodNonce;
        viewModel.submitPayPal(nonce);
    }

    @Override
    public void onCancel(int requestCode) {
        Logger3.debug("PayPal cancelled", false);
        dismissAndFinish();
    }

    @Override
    public void onError(final Exception error) {
        // The error is turned into text before finishing, and the caller reads it from
        // EXTRA_ERROR.
        finishWithError(RaiseErrorUtil.convertThrowableToString(error));
        Logger3.error(error, error.getMessage());
    }

    private void dismissAndFinish() {
        dismissLoadingDialog();
        finish();
    }

    public  void finishWithError(String error) {
        // -911 is the code that SelectPaymentActivity.onActivityResult turns into a shown error.
        setResult(-911, new Intent().putExtra("EXTRA_ERROR", error));
        dismissAndFinish();
    }

    @Override
    public void onPaymentMethodAdded(PaymentMethod method) {
        Logger3.debug("Added paypal ok", false);
        Intent in = new Intent().putExtra("EXTRA_PAYPAL_NONCE", nonce);
        in.putExtra("EXTRA_PAYMENT_METHOD", method.getId());
        setResult(RESULT_OK, in);
        // Unlike the card screen's event, this one is posted without the method.
        EventBus.getInstance().post(new PaymentMethodsChangedEvent());
        dismissAndFinish();
    }

    @Override
    public void onAddPaymentError(Throwable e) {
        finishWithError(RaiseErrorUtil.convertThrowableToString(e));
    }
}
