package app.sdk;

import android.app.PendingIntent;
import android.os.Build;

/**
 * PendingIntent flags as the running Android takes them: from Android 12 one of IMMUTABLE or
 * MUTABLE must be given, so IMMUTABLE is added when neither is.
 */
public final class PendingIntentFlags {

    public static int resolve(int flags) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                && (flags & (PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_MUTABLE)) == 0) {
            return flags | PendingIntent.FLAG_IMMUTABLE;
        }
        return flags;
    }
}
