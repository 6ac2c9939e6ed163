package app.sdk;

import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.model.v2.Listing;

import java.util.List;

/**
 * The cart screen as CartViewModel drives it. The screens implement the abstract callbacks; the
 * default methods are the other names the view models call them by.
 */
public interface CartView extends BaseView {

    /** The cart's listings; collapsed shows them as one stacked header. */
    void showCart(List<Listing> listings, boolean collapsed, double totalSavings);

    /** A reservation countdown tick (see MiniCartPresenter). */
    void updateProgress(int progress, MiniCartPresenter.MiniCartTheme theme, String progressMessage);

    void onEditModeChanged(boolean editing, MiniCartPresenter.MiniCartTheme theme);

    void onSelectionChanged(int selectedCount);

    void openShippingAddress(Address shippingAddress, boolean checkoutOnUpdatingShippingAddress);

    /** Checkout needs the user's passcode (see EnterPasscodeActivity). */
    void requestPasscode();

    void onOrderSuccess(Order order);

    void openPaymentSelection();

    void exitCheckout();

    /** The server rejected the promo code with this message. */
    void onPromoError(String errorMessage);

    void showPromoCodeDialog();

    void showProgress(boolean show);

    void onTermsNotAccepted();

    void openContentPage(String url, String title);

    default void updateSummary(List<Listing> listings, boolean collapsed, double totalSavings) {
        showCart(listings, collapsed, totalSavings);
    }

    default void handleAction(int progress, MiniCartPresenter.MiniCartTheme theme, String progressMessage) {
        updateProgress(progress, theme, progressMessage);
    }

    default void setEditing(boolean editing, MiniCartPresenter.MiniCartTheme theme) {
        onEditModeChanged(editing, theme);
    }

    default void updateSelectedCount(int selectedCount) {
        onSelectionChanged(selectedCount);
    }

    default void showAddressPicker(Address shippingAddress, boolean checkoutOnUpdatingShippingAddress) {
        openShippingAddress(shippingAddress, checkoutOnUpdatingShippingAddress);
    }

    default void showLogin() {
        requestPasscode();
    }

    default void promptLogin() {
        requestPasscode();
    }

    default void showOrderConfirmation(Order order) {
        onOrderSuccess(order);
    }

    default void showPaymentMethods() {
        openPaymentSelection();
    }

    /** An empty cart closes the cart screen, back to where it was opened from. */
    default void showEmptyCart() {
        exitCheckout();
    }

    /** The footer's "enter promo code" row. */
    default void showBrowse() {
        showPromoCodeDialog();
    }

    default void showError(String errorMessage) {
        onPromoError(errorMessage);
    }

    default void setLoading(boolean loading) {
        showProgress(loading);
    }

    default void showTermsAckRequired() {
        onTermsNotAccepted();
    }

    default void openWebPage(String title, String url) {
        openContentPage(url, title);
    }
}
