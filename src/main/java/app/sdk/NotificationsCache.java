package app.sdk;

import androidx.core.app.NotificationManagerCompat;

import com.dorronor.andraise.app.RaisePlaces;

/**
 * The app's push notifications waiting in the status bar. Once the inbox is seen they are
 * cleared.
 */
public final class NotificationsCache {
    private static final NotificationsCache INSTANCE = new NotificationsCache();

    private NotificationsCache() {
    }

    public static NotificationsCache getInstance() {
        return INSTANCE;
    }

    /** Removes every notification the app has posted. */
    public void clear() {
        NotificationManagerCompat.from(RaisePlaces.getAppContext()).cancelAll();
    }
}
