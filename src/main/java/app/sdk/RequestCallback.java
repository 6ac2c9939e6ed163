package app.sdk;

/** Receives the result of a ScheduledRequest. */
public interface RequestCallback {
    void onComplete(Object result);
}
