package app.sdk;

import android.content.Context;
import android.util.Log;

/** Reports an exception that a task threw, such as one that LoggingThreadPool catches. */
final class CrashReporter {
    private CrashReporter() {
    }

    static void report(String message, Throwable t, Context context) {
        Log.e(context.getPackageName(), message, t);
    }
}
