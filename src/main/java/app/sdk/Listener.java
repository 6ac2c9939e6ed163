package app.sdk;

/** The listener that NoOpListener implements. */
public interface Listener {
}
