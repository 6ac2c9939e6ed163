package app.sdk;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * How the messaging SDK shows notifications: the channel they are posted on, the intent a tap
 * opens (else the message or the launcher); an in-app message's tap opens the message.
 */
public class NotificationConfig {
    public static final String CHANNEL_ID = "com.fentetec.mobile.sdk.notifications";

    private final Context context;
    private Intent tapIntent;

    public NotificationConfig(Context context) {
        this.context = context;
    }

    public Intent getTapIntent() {
        return tapIntent;
    }

    public void setTapIntent(Intent tapIntent) {
        this.tapIntent = tapIntent;
    }

    /** The app sets none, so an in-app message's tap opens the message. */
    public Intent getLaunchIntent() {
        return null;
    }

    /** Makes sure the channel notifications are posted on exists. */
    public void refresh() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Notifications", NotificationManager.IMPORTANCE_DEFAULT));
            }
        }
    }
}
