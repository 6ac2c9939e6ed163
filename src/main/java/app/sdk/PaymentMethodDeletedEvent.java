package app.sdk;

/** Posted on the EventBus once a payment method has been deleted on the server. */
public class PaymentMethodDeletedEvent {
}
