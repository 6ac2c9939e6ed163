package app.sdk;

import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.apiv2.model.Order;

/**
 * Posted on the EventBus when an instant order failed: the errors to show, and the order (as
 * sent, or as the server returned it; null when there is none).
 */
public class OrderErrorEvent {
    private RaiseErrors errorResponse;
    private final Order order;

    public OrderErrorEvent(RaiseErrors errorResponse, Order order) {
        this.errorResponse = errorResponse;
        this.order = order;
    }

    public RaiseErrors getErrorResponse() {
        return errorResponse;
    }

    public RaiseErrors getError() {
        return getErrorResponse();
    }

    /** Replaces the errors to show, e.g. by a generic checkout error. */
    public void setErrorResponse(RaiseErrors errorResponse) {
        this.errorResponse = errorResponse;
    }

    public Order getOrder() {
        return order;
    }
}
