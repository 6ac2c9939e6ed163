/*
 * Immutable outcome of one HTTP attempt: the status code, the response message and the Location
 * header, or an error built by error().
 */
package com.rm.adsdk;

import android.util.Log;

final class HttpResult {

    private static final String LOG_TAG = "HttpResult";
    /**
     * Bounds of a status range, 200 through 399 inclusive, alongside the single code 200.
     */
    static final int HTTP_CODE_OK_MIN = 200;
    static final int HTTP_CODE_OK_MAX = 399;
    static final int HTTP_CODE_OK = 200;
    private final int statusCode;
    private final String responseMessage;
    private final String location;

    HttpResult(final int statusCode,
               final String responseMessage,
               final String location) {
        this.statusCode = statusCode;
        this.responseMessage = responseMessage;
        this.location = location;
    }

    int getStatusCode() {
        return statusCode;
    }

    String getResponseMessage() {
        return responseMessage;
    }

    String getLocation() {
        return location;
    }
    /**
     * Logs the message and returns a result with status -1 and no location, so an error falls
     * outside 200..399.
     */
    static HttpResult error(final String message) {
        Log.e(LOG_TAG, message);
        return new HttpResult(-1, message, null);
    }
}
