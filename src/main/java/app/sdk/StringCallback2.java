package app.sdk;

/**
 * Receives a single string result through onResult.
 */
public interface StringCallback2 {
    void onResult(String value);
}
