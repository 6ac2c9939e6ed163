package app.sdk;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The system's notification settings for the app.
 */
public final class NotificationsHelper {
    private NotificationsHelper() {
    }

    public static NotificationManagerCompat from(Context context) {
        return NotificationManagerCompat.from(context);
    }
}
