/*
 * Handles a broadcast carrying a parcelable message while a current activity is known. It first
 * records an in-app tap event tagged with the session's current event id, if any. It then builds a
 * launch intent: either a copy of the configured launch intent with the incoming extras, or one
 * for MessageActivity in a new task. The target is dispatched according to the class named by the
 * intent's component.
 */
package com.fentetec.mobile.sdk.internal.b;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fentetec.mobile.sdk.MessageActivity;
import com.fentetec.mobile.sdk.model.Message;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicReference;

import app.sdk.EventType;
import app.sdk.NotificationConfig;
import app.sdk.SdkCore;
import app.sdk.SdkEvent;
import app.sdk.SessionTracker;

public final class o extends BroadcastReceiver {

    /**
     * Weakly held current activity. When empty or collected, the broadcast is ignored before any
     * event is tracked.
     */
    public WeakReference<Activity> a = new WeakReference<>(null);

    @Override
    public final void onReceive(Context context, Intent intent) {
        Activity currentActivity = a.get();
        if (currentActivity == null) {
            return;
        }

        Message messageParam = intent.getParcelableExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE");
        if (messageParam == null) {
            return;
        }

        // Track the tap on the in-app message
        String messageId = messageParam.getMessageID();
        if (SdkCore.instance == null) {
            SdkCore.instance = new SdkCore();
        }
        SdkCore sdkCore = SdkCore.instance;
        SessionTracker tracker = sdkCore.sessionTracker;
        AtomicReference<String> eventIdRef;
        String eventId;
        // The event id is null when there is no session tracker or it has no reference yet. The
        // tap is still tracked with a null id.
        if (tracker != null && (eventIdRef = tracker.eventId) != null) {
            eventId = eventIdRef.get();
        } else {
            eventId = null;
        }
        SdkEvent event = new SdkEvent(0L, EventType.MESSAGE_IN_APP_TAP, eventId, null, null, messageId, null, 179);
        if (SdkCore.instance == null) {
            SdkCore.instance = new SdkCore();
        }
        sdkCore = SdkCore.instance;
        sdkCore.trackEvent(event);

        Bundle extras = intent.getExtras();

        if (SdkCore.instance == null) {
            SdkCore.instance = new SdkCore();
        }
        sdkCore = SdkCore.instance;
        NotificationConfig config = sdkCore.getNotificationConfig();

        Intent launchIntent;

        Intent configIntent = config.getLaunchIntent();
        if (configIntent != null) {
            // Copies the configured intent so the extras added below do not change the shared
            // configuration object.
            launchIntent = new Intent(configIntent);

            if (extras != null) {
                // Carries all incoming extras, including the parcelable message, over to the
                // configured target.
                launchIntent.putExtras(extras);
            }
        } else {
            launchIntent = MessageActivity.e.intentForMessage(currentActivity, extras, messageParam);
            // NEW_TASK is added only on the default path. A configured intent keeps whatever flags
            // it already has.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        Class clazz = null;
        // An intent without a component leaves clazz null, so nothing is launched and nothing is
        // logged.
        ComponentName component = launchIntent.getComponent();

        if (component != null) {
            String className = component.getClassName();
            try {
                // An unknown class name is logged as an error, and the intent is then not
                // launched.
                clazz = Class.forName(className);
            } catch (ClassNotFoundException e) {
                if (SdkCore.instance == null) {
                    SdkCore.instance = new SdkCore();
                }
                sdkCore = SdkCore.instance;
                sdkCore.logger.logError("FentetecMobile", "Failed to find class \"" + className + "\" while building Intent from In-App Notification interaction.");
            }
        }

        if (clazz != null) {
            // Checked in the order Service, Activity, BroadcastReceiver. For example, a component
            // class extending Activity goes to startActivity.
            if (Service.class.isAssignableFrom(clazz)) {
                currentActivity.startService(launchIntent);
            } else if (Activity.class.isAssignableFrom(clazz)) {
                currentActivity.startActivity(launchIntent);
            } else if (BroadcastReceiver.class.isAssignableFrom(clazz)) {
                currentActivity.sendBroadcast(launchIntent);
            } else {
                // A component class of any other type makes onReceive throw.
                throw new IllegalArgumentException("All Intents used in notification actions should be explicitly defined with a Service, Activity, or BroadcastReceiver class");
            }
        }
    }
}
