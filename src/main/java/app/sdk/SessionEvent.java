package app.sdk;

/** Posted on the EventBus when a session has been established; the log-in screen then finishes. */
public class SessionEvent {
}
