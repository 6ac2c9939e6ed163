package app.sdk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentetec.mobile.sdk.internal.NotificationTappedReceiver;
import com.fentetec.mobile.sdk.model.Message;

/**
 * The intents of the messaging SDK's notifications: the app's launcher, and the broadcast of a tap.
 */
public class IntentFactory {

    /** The app's launcher activity with the notification's data; null when the app has none. */
    public Intent createLauncherIntent(Context context, Bundle bundle) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null && bundle != null) {
            intent.putExtras(bundle);
        }
        return intent;
    }

    public Intent createReceiverIntent(Context context, Bundle bundle, String action, String messageId, Message message) {
        Intent intent = new Intent(context, NotificationTappedReceiver.class);
        intent.setAction(action);
        intent.putExtras(bundle);
        intent.putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", messageId);
        if (message != null) {
            intent.putExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE", message);
        }
        return intent;
    }
}
