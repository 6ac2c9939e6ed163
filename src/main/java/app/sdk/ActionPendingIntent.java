/*
 * Wraps one notification action in a broadcast PendingIntent. The intent's action comes from the
 * action's a field, and the intent carries the bundle's extras.
 */
package app.sdk;

import android.app.PendingIntent;
import android.content.Context;

import com.fentetec.mobile.sdk.NotificationBundle;
import com.fentetec.mobile.sdk.NotificationCategory;

/**
 * The PendingIntent of a notification action's own intent, carrying the notification's data.
 */
public final class ActionPendingIntent {
    public final PendingIntent pendingIntent;

    public ActionPendingIntent(NotificationCategory.a action, Context context, NotificationBundle bundle) {
        android.content.Intent intent = new android.content.Intent(action.a);
        intent.putExtras(bundle.g());
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code, so it carries the latest notification's data.
        pendingIntent = PendingIntent.getBroadcast(context, bundle.b(String.valueOf(action.b)), intent, PendingIntentFlags.resolve(PendingIntent.FLAG_UPDATE_CURRENT));
    }
}
