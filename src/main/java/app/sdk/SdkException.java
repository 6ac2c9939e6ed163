package app.sdk;

/**
 * A failed call of the messaging SDK (com.fentetec.mobile.sdk), with the HTTP status (or -1 before
 * any request, 200 for a failure that is not the server's).
 */
public class SdkException extends Exception {
    private final int code;

    public SdkException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SdkException(int code, Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
