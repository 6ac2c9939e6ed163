package app.sdk;

/** Posted on the EventBus to end the Facebook SDK session (LoginViewModel logs it out). */
public class FacebookLogoutEvent {
}
