package app.sdk;

import com.dorronor.andraise.apiv2.model.PaymentMethod;

/** What the add-payment screens (card, PayPal) hear back from {@link AddPaymentViewModel}. */
public interface AddPaymentContract {

    interface Callback {
        void onPaymentMethodAdded(PaymentMethod method);

        void onAddPaymentError(Throwable e);
    }
}
