package app.sdk;

/** Posted on the EventBus after the stored session has been cleared. */
public class LogoutEvent {
}
