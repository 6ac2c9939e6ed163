/*
 * Static pass-throughs to two platform calls: a cursor's notification Uri, and whether the
 * ActivityManager reports a low-RAM device.
 */
package app.sdk;

import android.app.ActivityManager;
import android.database.Cursor;
import android.net.Uri;

public final class AndroidUtils {

    public static Uri getNotificationUri(Cursor cursor) {
        return cursor.getNotificationUri();
    }

    public static boolean isLowRamDevice(ActivityManager activityManager) {
        return activityManager.isLowRamDevice();
    }
}
