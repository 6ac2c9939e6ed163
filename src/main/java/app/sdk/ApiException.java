package app.sdk;

/**
 * A failed request of the messaging SDK as RequestRunnable.run() gives it.
 */
public class ApiException extends SdkException {

    public ApiException(int code, String message) {
        super(code, message);
    }

    public ApiException(int code, Throwable cause) {
        super(code, cause);
    }
}
