/*
 * Writes debug and info messages to the Android log under one fixed tag, through a single shared
 * instance.
 */
package app.sdk;

import android.util.Log;

/** The crash reporter's log, under the tag FirebaseCrashlytics. */
public final class CrashlyticsLogger {

    /**
     * Created when the class loads; getLogger returns this same instance on every call.
     */
    private static final CrashlyticsLogger logger = new CrashlyticsLogger();

    public static CrashlyticsLogger getLogger() {
        return logger;
    }

    public void debug(String text) {
        Log.d("FirebaseCrashlytics", text);
    }

    public void info(String text) {
        Log.i("FirebaseCrashlytics", text);
    }
}
