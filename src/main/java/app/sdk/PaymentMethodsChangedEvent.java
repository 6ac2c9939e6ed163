package app.sdk;

import com.dorronor.andraise.apiv2.model.PaymentMethod;

/** Posted on the EventBus when a payment method was added; carries it when the poster knows it. */
public class PaymentMethodsChangedEvent {
    private final PaymentMethod paymentMethod;

    public PaymentMethodsChangedEvent() {
        this(null);
    }

    public PaymentMethodsChangedEvent(PaymentMethod paymentMethod) {
        this.paymentMethod = paymentMethod;
    }

    public PaymentMethod getPaymentMethod() {
        return paymentMethod;
    }
}
