package app.sdk;

/** Posted on the EventBus when the user has signed in; the welcome screen closes on it. */
public class SignedInEvent {
}
