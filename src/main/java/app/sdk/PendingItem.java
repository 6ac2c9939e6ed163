package app.sdk;

/** An item waiting to be processed. */
public interface PendingItem {
}
