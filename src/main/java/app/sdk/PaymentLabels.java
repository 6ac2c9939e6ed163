package app.sdk;

import com.dorronor.andraise.apiv2.model.PaymentMethod;

/** Texts of a payment method for the checkout button and analytics. */
public final class PaymentLabels {

    private PaymentLabels() {
    }

    /** Its display name, e.g. "Visa 4242"; "PayPal" for a PayPal method without one. */
    public static String format(PaymentMethod paymentMethod) {
        if (!StringUtils3.isEmpty(paymentMethod.getDisplayName())) {
            return paymentMethod.getDisplayName();
        }
        return paymentMethod.getKindEnum() == PaymentMethod.Kind.PAYPAL ? "PayPal" : paymentMethod.getKind();
    }

    /** Spoken description of the selected method, e.g. "Pay with Visa 4242". */
    public static String description(PaymentMethod paymentMethod) {
        return paymentMethod == null ? "No payment method selected" : "Pay with " + format(paymentMethod);
    }

    /** The kind as sent to the server ("card", "paypal", "android_pay"...), "" for none. */
    public static String type(PaymentMethod paymentMethod) {
        return paymentMethod == null ? "" : paymentMethod.getKind();
    }
}
