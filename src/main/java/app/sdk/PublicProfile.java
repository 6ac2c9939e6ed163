package app.sdk;

/** Posted on the EventBus to tell the code entry screens whether to offer their submit button. */
public class PublicProfile {

    private final boolean showSubmit;

    public PublicProfile(boolean showSubmit) {
        this.showSubmit = showSubmit;
    }

    public boolean shouldShowSubmit() {
        return showSubmit;
    }
}
