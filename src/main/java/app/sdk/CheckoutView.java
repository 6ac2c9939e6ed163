package app.sdk;

import com.braintreepayments.api.interfaces.BraintreeResponseListener;
import com.braintreepayments.api.interfaces.ConfigurationListener;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.samsung.android.sdk.samsungpay.v2.payment.PaymentManager;

/**
 * A checkout screen (RaisePaymentActivity): the cart callbacks, the Braintree device data and
 * configuration callbacks, the Samsung Pay sheet callbacks, and those of the instant checkout
 * (InstantCheckout), which a cart checkout, having no instant order or card type, leaves as they
 * are.
 */
public interface CheckoutView extends CartView, BraintreeResponseListener<String>, ConfigurationListener,
        PaymentManager.CustomSheetTransactionInfoListener {

    /** The instant order came back, for the card type the checkout was started with. */
    default void handleOrderAction(InstantOrder order, String cardTypeId) {
    }

    default String getCardType() {
        return null;
    }

    default void onBrandTermsClicked(String termsUrl, String brandName, String iconUrl) {
    }

    default void scrollToGifts() {
    }

    default void showOrderSuccess(InstantOrder order, String cardTypeId) {
        handleOrderAction(order, cardTypeId);
    }

    default String getCardListingType() {
        return getCardType();
    }

    default void showCardTerms(String termsUrl, String brandName, String iconUrl) {
        onBrandTermsClicked(termsUrl, brandName, iconUrl);
    }
}
