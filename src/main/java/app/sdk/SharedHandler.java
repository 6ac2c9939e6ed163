package app.sdk;

/**
 * Marker for handlers shared as a single instance (NoOpHandler, NoOpKeyHandler); callers use no members.
 */
public interface SharedHandler {
}
