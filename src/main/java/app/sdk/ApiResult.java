package app.sdk;

import retrofit2.Response;

/**
 * Outcome of a call: the reply, whatever its status, or the error that stopped the call before a
 * reply came.
 */
public final class ApiResult<T> {
    private final Response<T> response;
    private final Throwable error;

    /** One of the two is null. */
    public ApiResult(Response<T> response, Throwable error) {
        this.response = response;
        this.error = error;
    }

    /** Null when isError(). */
    public Response<T> response() {
        return response;
    }

    public boolean isError() {
        return error != null;
    }
}
