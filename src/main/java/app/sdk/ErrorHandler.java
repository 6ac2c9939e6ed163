package app.sdk;

/**
 * Gets the failure of a scheduled SDK request. The scheduler calls onError; a handler overrides
 * onError, or handleError to get it as an SdkException.
 */
public interface ErrorHandler {

    default void onError(Throwable error) {
        handleError(error instanceof SdkException ? (SdkException) error : new SdkException(200, error));
    }

    default Object handleError(SdkException error) {
        return null;
    }
}
