package app.sdk;

import com.dorronor.andraise.cart.instant.model.InstantOrder;

/** Posted on the EventBus when an instant order went through (any status but failed). */
public class OrderSuccessEvent {
    private final InstantOrder order;

    public OrderSuccessEvent(InstantOrder order) {
        this.order = order;
    }

    public InstantOrder getOrder() {
        return order;
    }
}
