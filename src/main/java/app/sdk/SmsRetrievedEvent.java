package app.sdk;

/** Posted on the EventBus with the verification code read from an SMS the SMS Retriever caught. */
public class SmsRetrievedEvent {

    private final String code;

    public SmsRetrievedEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
