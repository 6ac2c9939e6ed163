/*
 * Every message method funnels into print, which logs first and toasts only on request, while the
 * Throwable methods call Log.e directly with the stack trace. Each toast path ends in onMain,
 * which runs the work at once on the main thread and posts it otherwise. The countdown field is
 * the one piece of shared state, touched only there.
 */
package app.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.dorronor.andraise.app.RaisePlaces;

/**
 * The app's static logger (android.util.Log, tag "Raise") and toast helper; Logger and ToastUtils
 * are this class under other names. A true toast argument also shows the message as a toast. Such
 * developer toasts, and show/showDebug, appear only in a debuggable build; showMessage, showToast,
 * showCountdown and showError always show. Toasts use the app context on the main thread.
 */
public class Logger3 {
    private static final String TAG = "Raise";
    /**
     * The last countdown toast, kept so the next call can cancel it; it is read and written only
     * inside onMain's action, so only on the main thread.
     */
    private static Toast countdown;

    public static void verbose(String message) {
        print(Log.VERBOSE, message, false);
    }

    public static void debug(String message) {
        print(Log.DEBUG, message, false);
    }

    /**
     * With toast true the text also appears as a toast, but only when the app is debuggable, as
     * print decides.
     */
    public static void debug(String message, boolean toast) {
        print(Log.DEBUG, message, toast);
    }

    public static void d(String message, boolean toast) {
        print(Log.DEBUG, message, toast);
    }

    public static void logDebug(String message) {
        print(Log.DEBUG, message, false);
    }

    public static void log(String message) {
        print(Log.DEBUG, message, false);
    }

    public static void log(String message, boolean toast) {
        print(Log.DEBUG, message, toast);
    }

    /**
     * Always asks for a toast, yet print still drops it in a non-debuggable build, so release
     * users see only the log line.
     */
    public static void show(String message) {
        print(Log.DEBUG, message, true);
    }

    public static void show(String message, boolean toast) {
        print(Log.DEBUG, message, toast);
    }

    public static void showDebug(String message) {
        print(Log.DEBUG, message, true);
    }

    public static void showDebug(String message, boolean toast) {
        print(Log.DEBUG, message, toast);
    }

    public static void info(String message) {
        print(Log.INFO, message, false);
    }

    public static void i(String message) {
        print(Log.INFO, message, false);
    }

    public static void logInfo(String message) {
        print(Log.INFO, message, false);
    }

    public static void logMessage(String message) {
        print(Log.INFO, message, false);
    }

    public static void logMessage(String message, boolean toast) {
        print(Log.INFO, message, toast);
    }

    public static void logEvent(String message, boolean toast) {
        print(Log.INFO, message, toast);
    }

    public static void logBreadcrumb(String message, boolean toast) {
        print(Log.INFO, message, toast);
    }

    public static void warn(String message) {
        print(Log.WARN, message, false);
    }

    public static void logWarning(String message) {
        print(Log.WARN, message, false);
    }

    public static void error(String message) {
        print(Log.ERROR, message, false);
    }

    public static void error(String message, boolean toast) {
        print(Log.ERROR, message, toast);
    }

    public static void logError(String message) {
        print(Log.ERROR, message, false);
    }

    /**
     * The e, logException, report, reportError and reportException aliases all end here and only
     * write to the local log.
     */
    public static void error(Throwable t) {
        // String.valueOf turns a null exception message into the text "null".
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void e(Throwable t) {
        error(t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    public static void report(Throwable t) {
        error(t);
    }

    public static void reportError(Throwable t) {
        error(t);
    }

    public static void reportException(Throwable t) {
        error(t);
    }

    public static void error(Throwable t, String message) {
        // The given message replaces the exception's own message in the log line; the stack trace
        // is still appended.
        Log.e(TAG, String.valueOf(message), t);
    }

    public static void f(Throwable t, String message) {
        error(t, message);
    }

    public static void logError(Throwable t, String message) {
        error(t, message);
    }

    public static void logException(Throwable t, String message) {
        error(t, message);
    }

    public static void report(Throwable t, String message) {
        error(t, message);
    }

    public static void reportError(Throwable t, String message) {
        error(t, message);
    }

    public static void reportException(Throwable t, String message) {
        error(t, message);
    }

    public static String getStackTraceString(Throwable t) {
        return Log.getStackTraceString(t);
    }

    public static void showMessage(String message) {
        toast(message);
    }

    /**
     * The string is resolved through the app context, so no activity is needed; an unknown id
     * throws Resources.NotFoundException.
     */
    public static void showMessage(int resId) {
        toast(RaisePlaces.getAppContext().getString(resId));
    }

    public static void showToast(String message) {
        toast(message);
    }

    public static void showError(String message) {
        // Unlike print's toast flag, this toast shows in every build; the message is logged at
        // ERROR first.
        print(Log.ERROR, message, false);
        toast(message);
    }

    public static void showError(int resId) {
        showError(RaisePlaces.getAppContext().getString(resId));
    }

    public static void showError(Throwable t) {
        // Logs the full stack trace, then toasts only the message text.
        error(t);
        toast(t.getMessage());
    }

    /** Replaces the countdown toast still showing, so quick taps do not queue up. */
    public static void showCountdown(String message) {
        // The context is read on the calling thread; only the toast work moves to the main thread.
        Context context = RaisePlaces.getAppContext();
        onMain(() -> {
            // Cancelling the previous toast first means rapid calls show only the newest text:
            // three quick taps leave the last message visible instead of three queued toasts.
            if (countdown != null) {
                countdown.cancel();
            }
            countdown = Toast.makeText(context, message, Toast.LENGTH_SHORT);
            countdown.show();
        });
    }

    private static void print(int priority, String message, boolean toast) {
        Log.println(priority, TAG, String.valueOf(message));
        // FLAG_DEBUGGABLE is read from the app's info on each call, so a true toast argument is
        // ignored in release builds; the log line above is written either way.
        if (toast && (RaisePlaces.getAppContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            toast(message);
        }
    }

    private static void toast(String message) {
        Context context = RaisePlaces.getAppContext();
        // Toast.makeText needs a thread with a looper, hence the hop through onMain; every toast
        // here uses LENGTH_SHORT.
        onMain(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    private static void onMain(Runnable action) {
        // Comparing the current looper with the main one detects the UI thread; a background
        // thread has null or its own looper and takes the post branch.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            // A new Handler per call is enough since it only posts; the action then runs later,
            // after this method has returned.
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
