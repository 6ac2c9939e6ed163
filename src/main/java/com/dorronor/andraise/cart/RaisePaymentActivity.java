/*
 * Runs checkout payments for a cart screen through Google Pay and Samsung Pay, and relays picker,
 * passcode and error results to a CartViewModel. The activity builds wallet requests from the view
 * model's totals, gets wallet results back through onActivityResult or Samsung Pay callbacks, and
 * hands the tokens and addresses to the view model's buy methods. The binding and cartViewModel
 * fields are shared state that nearly every method dereferences, so both must be set before
 * listeners fire. The Samsung PaymentManager is created lazily on the first sheet launch and then
 * reused by the sheet-update callbacks.
 */
package com.dorronor.andraise.cart;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.braintreepayments.api.BraintreeFragment;
import com.braintreepayments.api.DataCollector;
import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.Configuration;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.identity.intents.model.UserAddress;
import com.google.android.gms.wallet.AutoResolveHelper;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentDataRequest;
import com.google.android.gms.wallet.PaymentsClient;
import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.login.EnterPasscodeActivity;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.web.fragment.ContentActivity;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;
import com.samsung.android.sdk.samsungpay.v2.payment.CardInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.CustomSheetPaymentInfo;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AddressControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.AmountBoxControl;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.CustomSheet;
import com.samsung.android.sdk.samsungpay.v2.payment.sheet.SheetItemType;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.sdk.Analytics;
import app.sdk.CartViewModel;
import app.sdk.CheckoutBinding;
import app.sdk.CheckoutView;
import app.sdk.DeviceDataStore;
import app.sdk.GooglePayHelper;
import app.sdk.SamsungPayHelper;
import app.sdk.SessionStore;
import app.sdk.SheetUpdateListener;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;

import retrofit2.HttpException;

/**
 * Base class for the checkout (payment) page.
 * All payment functionality is implemented here, so subclasses can extend this one instead of duplicating code.
 * The class implements the CheckoutView methods which the ViewModel calls (so the ViewModel knows what type of UI element to call - e.g. Snackbar, Dialog, etc.)
 */
@SuppressWarnings("deprecation")
public abstract class RaisePaymentActivity extends BaseViewModelActivity implements CheckoutView {

    /**
     * Assigned only in bindCheckoutButton; setupListeners, requestPayment, handleGooglePayResult
     * and showHttpError all read it, so bindCheckoutButton has to run before any of them.
     */
    protected CheckoutBinding binding;
    /**
     * Dereferenced without null checks by every callback and listener, so it must be assigned
     * before the first user action or activity result arrives.
     */
    protected CartViewModel cartViewModel;

    /**
     * Holds at most one dialog at a time; it is null whenever no dialog is showing.
     */
    protected ProgressDialog progressDialog;
    /**
     * Builds a new four-brand list on each call, and buildPaymentInfo passes it as the card brands
     * the Samsung Pay sheet allows.
     */
    private List<SpaySdk.Brand> getSupportedBrands() {
        List<SpaySdk.Brand> brandList = new ArrayList<>();
        brandList.add(SpaySdk.Brand.VISA);
        brandList.add(SpaySdk.Brand.MASTERCARD);
        brandList.add(SpaySdk.Brand.AMERICANEXPRESS);
        brandList.add(SpaySdk.Brand.DISCOVER);
        return brandList;
    }

    // ------------- PAYMENT MEMBERS -------------

    protected PaymentsClient paymentsClient;
    /**
     * Stays null if its constructor throws in onCreate, and the Samsung Pay click listener would
     * then fail on it.
     */
    protected SamsungPayHelper.SamsungPayLauncher samsungPayLauncher;

    /**
     * Null until the first ready Samsung Pay click. The sheet-update callbacks catch the
     * NullPointerException that arises if they run before then.
     */
    protected PaymentManager samsungPayManager;
    protected BraintreeFragment braintreeFragment;

    /**
     * Single-method callback that turns a numeric amount into display text.
     */
    public interface AmountFormatter {
        String formatAmount(double amount);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each wallet client is created in its own try block, so a failure in one leaves only that
        // field null and the other two still initialise.
        super.onCreate(savedInstanceState);

        // Google Pay
        try {
            paymentsClient = new GooglePayHelper.ReadinessChecker(this).getPaymentsClient();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // SamsungPay
        try {
            samsungPayLauncher = new SamsungPayHelper.SamsungPayLauncher(this);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // If this throws InvalidArgumentException, braintreeFragment stays null and
            // onConfigurationFetched passes null to the device-data collector.
            braintreeFragment = BraintreeFragment.newInstance(this, "YOUR_BRAINTREE_TOKENIZATION_KEY");
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Called when the user changes card on the Samsung Pay sheet; pushes the amount control back to the sheet
     * @param paymentInfo
     * @param customSheet
     */
    @Override
    public void onCardInfoUpdated(CardInfo paymentInfo, CustomSheet customSheet) {
        ToastUtils.log("TransactionInfoListener.onCardInfoUpdated()", false);
        // The id must match the one given in buildAmountControl. If the sheet has no control under
        // that id, nothing is pushed back.
        AmountBoxControl amountBoxControl = (AmountBoxControl) customSheet.getSheetControl("RAISE_AMOUNT_CONTROL_WITH_PROMO_FIELDS");
        if (amountBoxControl == null) {
            ToastUtils.logDebug("onCardInfoUpdated customSheet.getSheetControl  : null");
            return;
        }

        // The amount control is written back unchanged and the sheet is then re-sent, so the
        // totals stay on screen after a card change.
        customSheet.updateControl(amountBoxControl);
        try{
            samsungPayManager.updateSheet(customSheet);
        }catch (IllegalStateException | NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Exits checkout page (close CartViewModel) and talks to the ViewModel
     */
    public void exitCheckout() {
        // The activity starts finishing before the view model is told, the same order as both
        // onBackPressed overloads use.
        super.onBackPressed();
        cartViewModel.onCloseCart();
    }

    /**
     * Shows or hides a progress dialog in the activity
     * @param show - Boolean telling whether to show or hide loading
     */
    public void showProgress(boolean show) {
        if (show) {
            // Repeated show calls reuse the existing dialog rather than stacking new ones. Hiding
            // clears the field so the next show creates a fresh dialog.
            if (progressDialog == null) {
                WeakReference weakRef = new WeakReference(this);
                progressDialog = ProgressDialog.show((Context) weakRef.get(), null, null);
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Informs the user they must accept the terms before checking out
     */
    public void onTermsNotAccepted() {
        hideKeyboard();
        ToastUtils.showMessage("Please accept terms before continuing");
    }

    // ------------- PAYMENT ------------

    /**
     * Handles any request result that results back from this activity
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches by request code. Code 10001 is consumed with no action, and any code not
        // listed goes to the superclass.
        switch (requestCode) {
            case 10001:
                // no action for this request
                break;
            case 10002:
                onPaymentMethodResult(requestCode, resultCode, data);
                break;
            case 10010:
                onShippingAddressResult(requestCode, resultCode, data);
                break;
            case 10005:
                // Google Pay results take a second hop through onAndroidPayResult, which checks
                // the request code again before handling the result.
                onAndroidPayResult(requestCode, resultCode, data);
                break;
            case 10007:
                handlePasscodeResult(resultCode, data);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Ends checkout and talks to the view model
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        cartViewModel.onCloseCart();
    }

    /**
     * Lets the cart view model know about the user's new shipping address so the cart can be updated accordingly
     */
    public void onShippingAddressResult(int request, int result, Intent data) {
        // A cancelled picker changes nothing. The checkout flag defaults to false when the extra
        // is absent.
        if (result == RESULT_OK) {
            Address address = (Address) data.getSerializableExtra("EXTRA_SHIPPING_ADDRESS");
            boolean checkoutOnUpdate = data.getBooleanExtra("EXTRA_CHECKOUT_ON_UPDATING_SHIPPING_ADDRESS", false);
            cartViewModel.onAddressSelected(address, checkoutOnUpdate);
        }
    }

    /**
     * Lets the cart view model know about the user's new payment method chosen so the cart can be updated accordingly
     */
    public void onPaymentMethodResult(int request, int result, Intent data) {
        // The picker can return the custom result code -911 with a message in EXTRA_ERROR. That
        // message is wrapped in an Exception and sent to showHttpError, which shows it through the
        // superclass and re-enables the checkout button.
        if (result == -911) {
            showHttpError(new Exception(data.getStringExtra("EXTRA_ERROR")));
        } else if (result == RESULT_OK) {
            cartViewModel.selectPaymentMethodById(data.getStringExtra("EXTRA_PAYMENT_METHOD"));
        }
    }

    /**
     * Lets the cart view model know about the user's passcode so the payment can go through
     */
    private void handlePasscodeResult(int result, Intent data){
        // Results other than RESULT_OK are ignored, so a dismissed passcode screen leaves the
        // payment token as it was.
        if (result == RESULT_OK) {
            final String paymentToken = data.getStringExtra("passcode");
            cartViewModel.setPaymentToken(paymentToken);
        }
    }

    // ------------- GOOGLE PAY METHODS -------------

    /**
     * Handles a result from Google Pay request; checks the result code to see if the request succeeded
     */
    private void handleGooglePayResult(int resultCode, Intent data) {
        // requestPayment disables this button before launching Google Pay. It is re-enabled first
        // here so that every outcome restores it, including a missing PaymentData.
        binding.googlePayButton.getRoot().setClickable(true);

        switch (resultCode) {
            // User confirmed the payment.
            // Request succeed; grab payment information
            case RESULT_OK:
                PaymentData paymentData = PaymentData.getFromIntent(data);
                if (paymentData == null) {
                    return;
                }
                UserAddress billing = paymentData.getCardInfo().getBillingAddress();
                String cardDescription = paymentData.getCardInfo().getCardDescription();
                String googleToken = paymentData.getPaymentMethodToken().getToken();
                UserAddress shipping = paymentData.getShippingAddress();
                ToastUtils.log(" AndroidPay Token generated", false);
                // Passes billing and shipping addresses, the Google token and the card description
                // to the view model, which places the order.
                cartViewModel.onBuyWithAndroidPay(billing, shipping, googleToken, cardDescription);
                break;

            // User canceled the payment
            case RESULT_CANCELED:
                ToastUtils.log(" onFullWalletResponse - RESULT CANCELLED", true);
                break;

            // Handle any other error codes.
            case RESULT_FIRST_USER:
                int errorCode = AutoResolveHelper.getStatusFromIntent(data).getStatusCode();
                final String errMsg = "GooglePay Error Occurred - RESULT ERROR statusCode: " + errorCode;
                ToastUtils.reportException(new CloudException(errMsg), errMsg);
                showHttpError(new Throwable(getString(R.string.general_adding_account_error)));
                break;
        }
    }

    /*
     * Handle a resolved activity from the Google Pay payment sheet.
     * @param requestCode Request code originally supplied in requestPayment().
     * @param resultCode  Result code returned by the Google Pay API.
     * @param data        Intent from the Google Pay API containing payment or error data.
     */
    public void onAndroidPayResult(int requestCode, int resultCode, Intent data) {
        // Only 10005, the code requestPayment passes to resolveTask, is handled. Other codes just
        // produce a debug log.
        switch (requestCode) {
            case 10005:
                handleGooglePayResult(resultCode, data);
                break;

            default:
                ToastUtils.logDebug("Developer, you didn't handle requestCode in onAndroidPayResult : "+requestCode);
        }
    }

    // ------------- SAMSUNG PAY METHODS -------------

    /**
     * Samsung Pay transaction success callback.
     */
    @Override
    public void onSuccess(CustomSheetPaymentInfo info, String paymentId, Bundle bundle) {
        ToastUtils.log("TransactionInfoListener.onSuccess() "+paymentId, false);
        // The controls are looked up by the same ids that buildBillingControl and
        // buildShippingControl assign. A sheet built without them would throw here.
        AddressControl billingAddressControl = (AddressControl)info.getCustomSheet().getSheetControl("RAISE_DEFAULT_BILLING_CONTROL");
        CustomSheetPaymentInfo.Address billingAddress = billingAddressControl.getAddress();

        AddressControl shippingAddressControl = (AddressControl)info.getCustomSheet().getSheetControl("RAISE_DEFAULT_SHIPPING_CONTROL");
        CustomSheetPaymentInfo.Address shippingAddress = shippingAddressControl.getAddress();

        // The Samsung payment description is derived from the whole payment info by
        // SamsungPayHelper.
        cartViewModel.onBuyWithSamsungPay(billingAddress,
                shippingAddress,
                paymentId, //orderNumber
                SamsungPayHelper.getPaymentDescription(info)
        );
    }

    // Samsung Pay transaction failure
    @Override
    public void onFailure(int errorCode, Bundle bundle) {
        // Only logs the code and does not reset the UI.
        ToastUtils.log("TransactionInfoListener.onFailure()"+ errorCode, false);
    }

    public void U1(int errorCode, Bundle bundle) {
        // Forwards the code and bundle to SamsungPayHelper.handleError with the flag true, then
        // logs the code.
        SamsungPayHelper.handleError(this, true, errorCode, bundle);
        ToastUtils.log("Error :"+ errorCode, false);
    }

    public void h1(int errorCode, Bundle bundle) {
        // Same forwarding as U1, but without the extra log line.
        SamsungPayHelper.handleError(this, true, errorCode, bundle);
    }

    // ------------- GOOGLE PAY HELPER METHODS -------------

    /**
     * Launch Google Pay when user hits checkout button
     */
    public void requestPayment(View view) {
        // Blocks double taps while the Google Pay sheet is pending. handleGooglePayResult restores
        // clickability.
        binding.googlePayButton.getRoot().setClickable(false);
        double totalPrice = cartViewModel.getTotalPrice();
        // The total is rounded before it is formatted, so the price string in the transaction info
        // has no extra decimal digits.
        double roundedPrice = StringUtils.roundAmount(totalPrice);
        String formattedPrice = StringUtils.formatPrice(roundedPrice, false);

        // The view model decides whether shipping is collected outside Google Pay, and that choice
        // shapes the request built here.
        PaymentDataRequest request = GooglePayHelper.createPaymentDataRequest(
                GooglePayHelper.createTransactionInfo(formattedPrice), cartViewModel.isGpayShippingExternal());
        // resolveTask starts the wallet UI and delivers the outcome to onActivityResult under
        // request code 10005.
        AutoResolveHelper.resolveTask(paymentsClient.loadPaymentData(request),
                this, 10005);
    }

    /**
     * Starts listeners for all tappable components in the layout
     */
    public void setupListeners(){
        // Needs binding to be set already, because both helpers attach listeners to views in it.
        setupCartClickListener();

        // Samsung Pay
        setupSamsungPayListener();
    }
    public void setupCartClickListener(){
        binding.googlePayButton.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A failed validation stops the click before any wallet UI opens, and the button
                // stays clickable.
                if(!cartViewModel.validateBeforeBuy()) {
                    return;
                }

                requestPayment(v);
            }
        });
    }

    public void setupSamsungPayListener(){
        binding.samsungPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(!cartViewModel.validateBeforeBuy()) {
                    return;
                }

                // Without cached readiness, only the SDK status is handled and no sheet is opened.
                // Otherwise the payment client is created once and reused by the sheet-update
                // callbacks.
                if(!samsungPayLauncher.isReadyCached()){
                    samsungPayLauncher.newSdkClient().handleStatus(RaisePaymentActivity.this);
                } else {
                    if(samsungPayManager == null) {
                        PaymentManager paymentManager
                                = new SamsungPayHelper.SamsungPayLauncher(RaisePaymentActivity.this).newPaymentClient();
                        samsungPayManager = paymentManager;
                    }
                    CustomSheetPaymentInfo customSheetPaymentInfo = buildPaymentInfo();
                    // The sheet is rebuilt from the current cart on every tap, so amounts and
                    // address needs reflect the latest totals. This activity receives the
                    // transaction callbacks.
                    samsungPayManager.startInAppPayWithCustomSheet(customSheetPaymentInfo, RaisePaymentActivity.this);
                }
            }
        });
    }

    public void openContentPage(String url, String title) {
        // Content pages opened from checkout are started with ScreenEvent.NOT_TRACKED.
        ContentActivity.start(this, title, url, ScreenEvent.NOT_TRACKED);
    }

    @Override
    public void onBackPressed(View view) {
        super.onBackPressed(view);
        cartViewModel.onCloseCart();
    }

    protected void bindCheckoutButton(CheckoutBinding cartBinding){
        // Stores the binding for the rest of the class before any listener that reads it can fire.
        this.binding = cartBinding;
        cartBinding.checkoutButton.setOnClickListener(view -> this.onCheckoutClick(cartBinding, view));
        // Makes the button ignore taps at first. Because clickability was just cleared, the check
        // below schedules a restore, so it becomes clickable about 1.5 s later and keeps its
        // current enabled state.
        cartBinding.checkoutButton.setClickable(false);

        if(!cartBinding.checkoutButton.isClickable())
            enableCheckoutButtonDelayed(cartBinding.checkoutButton.isEnabled(), true);
    }

    private void onCheckoutClick(CheckoutBinding cartBinding, View view){
        // The same button does two jobs. In edit mode it deletes the selected items; otherwise it
        // starts a purchase.
        if(cartViewModel.isEditing()){ // Remove selected items
            cartViewModel.removeSelectedItems();
        } else {
            cartViewModel.onBuyClick();
            // Disabled right after the buy request to block repeat orders, then re-enabled after
            // the delay. showHttpError also re-enables it on failure.
            cartBinding.checkoutButton.setEnabled(false);
            enableCheckoutButtonDelayed(true, true);
        }
    }

    private void enableCheckoutButtonDelayed(boolean enabled, boolean clickable){
        // The no-argument Handler posts to the looper of the calling thread, here the main thread.
        // The delay is 1500 ms, so a tap at t=0 restores the button at t=1.5 s.
        new Handler().postDelayed(() -> {
            setCheckoutButtonState(clickable, enabled);
        }, 1500);
    }

    private void setCheckoutButtonState(boolean clickable, boolean enabled){
        binding.checkoutButton.setClickable(clickable);
        binding.checkoutButton.setEnabled(enabled);
    }

    private AmountBoxControl buildAmountControl(){
         // The control id must match the lookup in onCardInfoUpdated. Amounts are in USD.
         AmountBoxControl amountBoxControl = new AmountBoxControl("RAISE_AMOUNT_CONTROL_WITH_PROMO_FIELDS", "USD");

         amountBoxControl.addItem("AMOUNT_CONTROL_ITEMS_ID", "Cards",
                StringUtils.roundAmount(cartViewModel.getSubtotal2()), "");

        // Promo and credit lines are added only when they are active and non-zero. Negating the
        // absolute value shows them as deductions whatever sign the view model uses: a promo
        // amount of 5.0 or of -5.0 both appear as -5.0.
        if(cartViewModel.isPromoApplied() &&
                Math.abs(cartViewModel.getPromoAmount2()) > 0.0) {
            amountBoxControl.addItem("AMOUNT_CONTROL_PROMO_ID", "Promo [" +
                            cartViewModel.getPromoCode() + "]",
                    -Math.abs(StringUtils.roundAmount(cartViewModel.getPromoAmount2())), "");
        }

        if(cartViewModel.isUsingCredits() &&
                cartViewModel.getCreditsDiscount() > 0.0){
            amountBoxControl.addItem("AMOUNT_CONTROL_REWARDS_ID", "GCX Cash",
                    -Math.abs(StringUtils.roundAmount(cartViewModel.getCreditsDiscount())), "");
        }

        // The sheet total comes from getTotalPrice rather than from the line items above, so it
        // relies on the view model's total already including the deductions.
        amountBoxControl.setAmountTotal( StringUtils.roundAmount(cartViewModel.getTotalPrice()), "_price_only_" );

        return amountBoxControl;
    }

    private AddressControl buildBillingControl(){
        AddressControl billingAddressControl
                = new AddressControl("RAISE_DEFAULT_BILLING_CONTROL", SheetItemType.BILLING_ADDRESS);
        billingAddressControl.setAddressTitle("Billing Address");
        // Both address controls share addressUpdateListener, which pushes edits back to the sheet.
        billingAddressControl.setSheetUpdatedListener(addressUpdateListener);

        return billingAddressControl;
    }

    private AddressControl buildShippingControl(){
        AddressControl shippingAddressControl
                = new AddressControl("RAISE_DEFAULT_SHIPPING_CONTROL", SheetItemType.SHIPPING_ADDRESS);
        shippingAddressControl.setAddressTitle("Shipping Address");
        shippingAddressControl.setSheetUpdatedListener(addressUpdateListener);
        return shippingAddressControl;
    }

    private CustomSheet buildCustomSheet(){
        // Billing, shipping and amount controls are added in that order. Their ids are what
        // onSuccess, onCardInfoUpdated and the address listener use to find them again.
        CustomSheet customSheet = new CustomSheet();
        customSheet.addControl(buildBillingControl());
        customSheet.addControl(buildShippingControl());
        customSheet.addControl(buildAmountControl());

        return customSheet;
    }

    /**
     * Starts as DO_NOT_SHOW but is overwritten on every buildPaymentInfo call before it is used.
     */
    private CustomSheetPaymentInfo.AddressInPaymentSheet addressInPaymentSheet
            = CustomSheetPaymentInfo.AddressInPaymentSheet.DO_NOT_SHOW;

    private CustomSheetPaymentInfo buildPaymentInfo(){
        // When shipping is collected outside Samsung Pay the sheet asks for billing and shipping;
        // otherwise it asks for billing only.
        addressInPaymentSheet = cartViewModel.isSpayShippingExternal() ?
                CustomSheetPaymentInfo.AddressInPaymentSheet.NEED_BILLING_AND_SHIPPING :
                CustomSheetPaymentInfo.AddressInPaymentSheet.NEED_BILLING_SPAY;

        CustomSheetPaymentInfo.Builder paymentInfoBuilder =
                new CustomSheetPaymentInfo
                        .Builder()
                        .setMerchantId("YOUR_MERCHANT_ID")
                        .setMerchantName("Example Store LLC")
                        .setRecurringEnabled(false)
                        .setOrderNumber(SessionStore.INSTANCE.getUser().getId(false))
                        .setPaymentProtocol(CustomSheetPaymentInfo.PaymentProtocol.PROTOCOL_3DS)
                        .setAddressInPaymentSheet(addressInPaymentSheet)
                        .setCustomSheet(buildCustomSheet())
                        .setAllowedCardBrands(getSupportedBrands())
                        .setCardHolderNameEnabled(true);

        return paymentInfoBuilder.build();
    }

    /**
     *     Pushes an updated billing or shipping address control back to the Samsung Pay sheet.
     */
    private SheetUpdateListener addressUpdateListener = new SheetUpdateListener() {

        @Override
        public void onResult(String controlId, CustomSheet updatedCustomSheet) {
            ToastUtils.logDebug("onResult billingAddressControl updatedControlId: ".concat(controlId));

            // The control is looked up by the id the sheet reports, and its error code is reset to
            // 0 before it is pushed back, clearing any earlier error mark.
            AddressControl addressControl = (AddressControl) updatedCustomSheet.getSheetControl(controlId);
            addressControl.getAddress();
            addressControl.setErrorCode(0);

            // Only the two address ids push the sheet back. Any other id is logged as a warning
            // and the sheet is not updated.
            switch (controlId){
                case "RAISE_DEFAULT_SHIPPING_CONTROL":
                case "RAISE_DEFAULT_BILLING_CONTROL":
                    updatedCustomSheet.updateControl(addressControl);

                    try{
                        samsungPayManager.updateSheet(updatedCustomSheet);
                    }catch (IllegalStateException | NullPointerException e){
                        e.printStackTrace();
                    }
                    break;

                default:
                    ToastUtils.logWarning("Developer: you did not handle Address Update from "
                            .concat(SheetUpdateListener.class.getSimpleName())
                            .concat(" for sheet Id :")
                            .concat(controlId)
                            .concat("\nMaking addressControl  : null -- "));
            }

        }
    };

    @Override
    public void showHttpError(Throwable httpException) {
        boolean handledError = false;
        // RaiseErrors is checked first for a passcode error. A 403 HttpException has its error
        // body parsed into RaiseErrors and checked the same way. 400 and 500 are only tracked.
        if (httpException instanceof RaiseErrors) {
            handledError = handlePasscodeError((RaiseErrors) httpException);
        } else if (httpException instanceof HttpException &&
                ((HttpException) httpException).code() == 403) {
            GAEvent analyticsEvent = GAEvent.ORDER_RESPONSE;
            analyticsEvent.setLabel("Response: " + ((HttpException) httpException).code());
            Analytics.getInstance().trackEvent(analyticsEvent);
            try {
                // If parsing the body fails, the IOException is printed and handledError stays
                // false, so the raw 403 exception reaches the superclass.
                RaiseErrors errors = RaiseErrorUtil.parseErrorResponse(new ObjectMapper(),
                        ((HttpException) httpException).response().errorBody(), RaiseErrors.class);
                handledError = handlePasscodeError(errors);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (httpException instanceof HttpException &&
                (((HttpException) httpException).code() == 400 ||
                        ((HttpException) httpException).code() == 500)) {
            GAEvent analyticsEvent = GAEvent.ORDER_RESPONSE;
            analyticsEvent.setLabel("Response: " + ((HttpException) httpException).code());
            Analytics.getInstance().trackEvent(analyticsEvent);
            if (((HttpException) httpException).code() == 500) {
                // A 500 response is replaced by the generic checkout error before display, while a
                // 400 is shown as it is.
                httpException = RaiseErrors.getCheckoutError();
            }
        }
        if (!handledError) {
            super.showHttpError(httpException);
        }
        // Runs on every path, handled or not, so a failed purchase never leaves the checkout
        // button disabled.
        binding.checkoutButton.setEnabled(true);
    }

    private boolean handlePasscodeError(RaiseErrors errors) {
        try {
            // Only error code "15" starts passcode entry. A missing error or code throws inside
            // the try block and is logged, and the method then returns false.
            if (errors.getError().getCode().equalsIgnoreCase("15")) {
                EnterPasscodeActivity.launchForResult(this, false, true);
                ToastUtils.showMessage(errors.getMessage());
                return true;
            }
        } catch (Exception e) {
            ToastUtils.logException(new CloudException(e));
        }
        return false;
    }

    @Override
    public void onResponse(String response) {
        // Receives the string from DataCollector.collectDeviceData and stores it in
        // DeviceDataStore.
        DeviceDataStore.save(response);
    }

    @Override
    public void onConfigurationFetched(Configuration configuration) {
        // Starts Braintree device-data collection once configuration is available, with this
        // activity as the listener that gets the result through onResponse.
        DataCollector.collectDeviceData(braintreeFragment, this);
    }
}
