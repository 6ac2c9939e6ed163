package app.sdk;

/** Posted on the EventBus when a log-in attempt has ended, telling whether the user is logged in. */
public class LoginStatusEvent {

    private final boolean loggedIn;

    public LoginStatusEvent(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }
}
