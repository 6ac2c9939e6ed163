/*
 * Forwards each message to android.util.Log at a fixed level under the caller's tag. debug logs at
 * debug level, log and logInfo both log at info, warn logs at warning, and error and logError both
 * log at error.
 */
package app.sdk;

import android.util.Log;

/**
 * The messaging SDK's log, under the tags its callers give.
 */
public class SdkLogger {

    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String tag, String message) {
        Log.i(tag, message);
    }

    public void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    public void error(String tag, String message) {
        Log.e(tag, message);
    }

    public void logError(String tag, String message) {
        Log.e(tag, message);
    }
}
