/*
 * Receives broadcasts that ask for an in-app message and shows it over the activity held in the
 * weak reference. The message arrives either inline as a parcelable extra or as an id, which is
 * fetched through the request scheduler before it is handled the same way. Before the builder is
 * filled, the app's posted notifications are cleared. The listeners attached to the builder either
 * record a view impression or rebroadcast the message locally when a View is tapped.
 */
package com.fentetec.mobile.sdk.internal.b;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.fentetec.mobile.sdk.MessageStream;
import com.fentetec.mobile.sdk.model.Message;

import java.lang.ref.WeakReference;

import kotlin.coroutines.Continuation;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.sdk.MessageCallback;
import app.sdk.MessageImpressionType;
import app.sdk.RequestRunnable;
import app.sdk.RequestScheduler;
import app.sdk.SdkCore;
import app.sdk.SdkFlags;
import kotlin.Unit;

public final class b extends BroadcastReceiver {

    /**
     * Held weakly so this receiver never keeps an activity alive. While it is empty or the
     * activity has been collected, incoming messages are dropped rather than queued.
     */
    public WeakReference<Activity> a = new WeakReference<>(null);

    @Override
    public final void onReceive(Context context, Intent intent) {
        // When the SDK-wide flag is off, every broadcast is ignored, including ones carrying a
        // full message.
        if (!SdkFlags.isEnabled) {
            return;
        }

        // An inline message skips the network round trip. Only when it is absent is the id extra
        // used.
        Message messageParam = intent.getParcelableExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE");
        if (messageParam != null) {
            b(messageParam);
        } else {
            String messageID = intent.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID");
            // With neither extra present there is nothing to load, so the broadcast is ignored.
            if (messageID == null) {
                return;
            }
            if (SdkCore.instance == null) {
                SdkCore.instance = new SdkCore();
            }
            SdkCore sdkCore = SdkCore.instance;

            // Load the message by its id, then show it
            RequestScheduler.schedule(
                    sdkCore.coroutineScope(),
                    "get_message",
                    new RequestRunnable.GetMessageRunnable(messageID),
                    new MessageCallback() {
                        // Runs once the get_message request succeeds. Failures go to b$b.a
                        // instead, which only logs, so nothing is shown.
                        @Override
                        public Object onMessage(Object result, Continuation continuation) {
                            Message msg = (Message) result;
                            b.this.b(msg);
                            return Unit.INSTANCE;
                        }
                    }, b$b.a, 4);
        }
    }

    /**
     * The activity is looked up at display time, not at receive time, so a fetched message is
     * discarded if the activity went away during the request.
     */
    public final void b(Message messageParam) {
        Activity curActivity = a.get();
        if (curActivity == null) {
            return;
        }

        SdkFlags flags = SdkFlags.INSTANCE;
        p notification = a(curActivity, messageParam);

        notification.f();
    }

    public final p a(Activity currentActivity, Message messageParam) {
        // cancelAll removes every notification this app has posted. A null manager just skips that
        // step.
        NotificationManager manager = (NotificationManager) currentActivity.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);

        if (manager != null) {
            manager.cancelAll();
        }

        // The application context, not the activity, is captured for the tap listener so the later
        // broadcast does not depend on the activity still existing.
        final Context applicationContext = currentActivity.getApplicationContext();
        p.a builder = new p.a(currentActivity);
        builder.b = messageParam.getTitle();
        builder.c = messageParam.getText();
        builder.d = messageParam.getImageURL();

        // This listener records an in-app view impression for the message.
        builder.f = inAppNotification -> d(messageParam, inAppNotification);

        // This listener is invoked with the tapped View and hands the message on by broadcast.
        builder.e = view -> c(messageParam, applicationContext, view);

        return new p(builder);
    }

    public static final void c(Message $message, Context $applicationContext, View view) {
        // Send a broadcast in the app so any Activity can hear this.
        Intent displayIntent = new Intent("com.fentetec.mobile.sdk.DISPLAY_STREAM");
        // Both the parcelable and its id are attached, using the same keys onReceive reads, so a
        // receiver can use whichever it needs.
        displayIntent.putExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE", $message);
        displayIntent.putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", $message.getMessageID());
        // LocalBroadcastManager delivers only to receivers registered in this app process.
        LocalBroadcastManager.getInstance($applicationContext).sendBroadcast(displayIntent);
    }

    public static final void d(Message $message, p inAppNotification) {
        // A new MessageStream is created for each impression and is handed the in-app view type
        // together with the message.
        new MessageStream().e(MessageImpressionType.IMPRESSION_TYPE_IN_APP_VIEW, $message);
    }
}
