package app.sdk;

import android.os.Build;

/** The Android version the app runs on. */
final class AndroidVersion {
    static final int sdkInt = Build.VERSION.SDK_INT;

    private AndroidVersion() {
    }
}
