/*
 * Collects a card from a card-entry fragment and a billing address from a simplified address
 * fragment, then submits both through the view model to add a payment method. Each fragment
 * callback stores its latest value in a field and re-evaluates the submit button, which stays
 * disabled until the address is valid and card data is present. On success the activity posts a
 * change event, returns the new method's id under EXTRA_PAYMENT_METHOD with RESULT_OK and
 * finishes. On failure it shows the error and stays open.
 */
package com.dorronor.andraise.cart.payment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.stripe.android.model.CardParams;

import app.sdk.ActivityAddPaymentMethodBinding;
import app.sdk.AddPaymentContract;
import app.sdk.AddPaymentViewModel;
import app.sdk.AddressInputFragment;
import app.sdk.EventBus;
import app.sdk.AppInstance;
import app.sdk.CardEntryFragment;
import app.sdk.CartRepository;
import app.sdk.Logger3;
import app.sdk.PaymentMethodsChangedEvent;

public class AddPaymentMethodActivity extends
                            BaseViewModelActivity
                            implements AddPaymentContract.Callback, AddressInputFragment.Listener, CardEntryFragment.CardEnteredListener {
    private ActivityAddPaymentMethodBinding binding;
    private AddPaymentViewModel viewModel;
    /**
     * Latest card data from the card fragment; it stays null until the fragment reports a card,
     * which keeps submit disabled.
     */
    private CardParams cardParams;
    private String cardExtra;
    /**
     * Latest billing address from the address fragment; the submit click sends whichever card and
     * address are stored at that moment.
     */
    private Address address;

    /**
     * Both the complete and the incomplete card callbacks land here, so the stored card is
     * overwritten on every report and the button state follows it.
     */
    private void onCreditCardEntered(CardParams cardParams, String cardExtra) {
        Logger3.debug("onCreditCardEntered " , false);
        this.cardParams = cardParams;
        this.cardExtra = cardExtra;
        updateSubmitButton();
    }

    public static void start(BaseActivity ctx, Context from) {
        Intent intent = new Intent(from, AddPaymentMethodActivity.class);
        ctx.startActivityForResult(intent, 10002);
    }

    private void updateSubmitButton() {
        // Submit is enabled only when Address.isValid accepts the address and a card has been
        // reported; for example, a valid address with cardParams still null leaves it disabled.
        if (!Address.isValid(address) || cardParams == null) {
            binding.btnSubmit.setEnabled(false);
        } else {
            binding.btnSubmit.setEnabled(true);
        }
    }
    @Override
    public void onAddPaymentError(Throwable e) {
        showHttpError(e);
    }

    @Override
    public void onAddressInputUpdated(Address address) {
        this.address = address;
        Logger3.debug("onAddressInputUpdated isNull:" + (address==null), false);
        updateSubmitButton();
    }

    @Override
    public void onPaymentMethodAdded(PaymentMethod method) {
        // The change event is posted before finishing, and the id extra is what a caller such as
        // SelectPaymentActivity forwards with its own result.
        EventBus.getInstance().post(new PaymentMethodsChangedEvent(method));
        Logger3.debug("Added credit card OK --------------((", false);
        Intent in = new Intent();
        in.putExtra("EXTRA_PAYMENT_METHOD", method.getId());
        setResult(RESULT_OK, in);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_add_payment_method);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        CardEntryFragment cardFragment = CardEntryFragment.newInstance();
        AddressInputFragment.Options options = new AddressInputFragment.Options();
        options.setSimplified(true);
        options.setAddressType(AddressInputFragment.Options.AddressType.BILLING_ADDRESS);
        AddressInputFragment addressFragment = AddressInputFragment.newInstance(null, options);
        replaceFragment(binding.cardContainer.getId(), cardFragment);
        replaceFragment(binding.addressContainer.getId(), addressFragment);
        // viewModel is the field that createViewModel assigns; it must already be set here because
        // the binding, the click handler and init all use it.
        binding.setViewModel(viewModel);
        binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission reads the fields at click time, so it uses the most recent card and
                // address the fragments reported.
                viewModel.submitCard(cardParams, cardExtra, address);
            }
        });
        viewModel.init();
    }

    @Override
    protected IViewModel createViewModel() {
        return viewModel = new AddPaymentViewModel(this, this,
                CartRepository.getInstance(), AppInstance.getInstance());
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.ADD_CREDIT_DEBIT;
    }

    @Override
    protected String getGtmErrorTag() {
        return "add_payment_method_error";
    }

    @Override
    public void onCardIncomplete(CardParams cardParams, String cardTag) {
        onCreditCardEntered(cardParams, cardTag);
    }

    @Override
    public void onCardEntered(CardParams cardParams, String cardTag) {
        onCreditCardEntered(cardParams, cardTag);
    }
}
