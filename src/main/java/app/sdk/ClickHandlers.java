package app.sdk;

/** Second name of {@link ClickHandler}. */
public final class ClickHandlers extends ClickHandler {

    /** Second name of {@link ClickHandler.Callback}. */
    public interface ClickListenerOwner extends ClickHandler.Callback {
    }

    public ClickHandlers(ClickListenerOwner listener, int sourceId) {
        super(listener, sourceId);
    }
}
