package app.sdk;

/**
 * What the checkout button (CheckoutBinding) shows and does: its label and colours, the payment
 * method on it, and the total.
 */
public interface CartCallbacks {

    boolean isEditing();

    int getBuyButtonColor();

    int getButtonTextColor();

    String getButtonText();

    String getBuyButtonText();

    String getIconUrl2();

    String getPaymentDescription();

    int getPaymentIconResId();

    boolean hasPaymentMethod();

    void onSelectPaymentMethod();

    boolean isAndroidPay();

    String getPaymentMethodName();

    boolean isSamsungPay();

    boolean isBuyEnabled();

    double getTotalPrice();
}
