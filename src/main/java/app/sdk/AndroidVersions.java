package app.sdk;

import android.os.Build;

/**
 * Android version checks of the messaging SDK.
 */
public final class AndroidVersions {
    public static final boolean DEBUG = BuildConfig.DEBUG;

    /**
     * From Android 12 (S) a notification's tap may not start an activity from a receiver, so taps
     * go through an activity.
     */
    public static boolean isNewApi() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S;
    }
}
