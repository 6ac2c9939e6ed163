package app.sdk;

/** Posted on the EventBus when an authentication flow has ended; the log-in screens close on it. */
public class AuthCompletedEvent {
}
