package app.sdk;

import android.content.Context;

import com.braintreepayments.api.models.PayPalAccountNonce;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.apiv2.model.PaymentMethodRequest;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.stripe.android.model.CardParams;

/**
 * Adds a payment method for the user (POST /payment_methods through CartRepository) and tells the
 * screen the result. A PayPal account goes as its Braintree nonce; a card goes with its BIN, its
 * name (brand and last four digits, e.g. "Visa 1111") and billing address (no card tokeniser is
 * served to this app).
 */
public class AddPaymentViewModel extends BaseViewModel {
    private final AddPaymentContract.Callback callback;
    private final CartRepository cartRepository;

    public AddPaymentViewModel(Context context, AddPaymentContract.Callback callback, CartRepository cartRepository,
                               AppInstance appInstance) {
        this.callback = callback;
        this.cartRepository = cartRepository;
    }

    public void submitCard(CardParams cardParams, String bin, Address address) {
        PaymentMethodRequest request = new PaymentMethodRequest();
        request.setKind(PaymentMethod.Kind.CARD);
        request.setBin(bin);
        request.setDisplay(cardParams.getBrand().getDisplayName() + " " + cardParams.getLast4());
        request.setAddress(address);
        submit(request);
    }

    public void submitPayPal(PayPalAccountNonce nonce) {
        PaymentMethodRequest request = new PaymentMethodRequest();
        request.setKind(PaymentMethod.Kind.PAYPAL);
        request.setToken(nonce.getNonce());
        request.setDisplay(nonce.getEmail());
        submit(request);
    }

    private void submit(PaymentMethodRequest request) {
        showLoading();
        addDisposable(cartRepository.addPaymentMethod(request)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(document -> {
                    hideLoading();
                    callback.onPaymentMethodAdded(document.get());
                }, e -> {
                    hideLoading();
                    callback.onAddPaymentError(e);
                }));
    }
}
