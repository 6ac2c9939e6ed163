// Stand-in for ErrorResponse of the Desk.com Android SDK (com.desk.android.sdk), which no registry
// serves: why a help-desk request failed.
package com.desk.android.sdk.error;

public class ErrorResponse {
    private final String message;

    public ErrorResponse(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
