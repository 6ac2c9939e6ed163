package app.sdk;

/**
 * A statement result of the older script runtime that asks for the statement to run again.
 */
public final class DeferredValue implements Value {
}
