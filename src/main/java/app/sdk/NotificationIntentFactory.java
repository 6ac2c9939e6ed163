/*
 * Builds the PendingIntents attached to SDK notifications: body taps, action-button taps and URL
 * opens. The tap and action entry points either use a broadcast receiver intent or, when
 * isNewApi() is true and the resolved target is an activity, an intent for NotificationActivity;
 * createTapPendingIntent and createActionPendingIntent choose that target. Message-screen and URL
 * targets go through createTaskStackIntent, so the launcher activity, when one exists, sits
 * beneath them. The intent factory is taken from the SdkCore singleton at construction.
 */
package app.sdk;

import android.app.Activity;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.fentetec.mobile.sdk.MessageActivity;
import com.fentetec.mobile.sdk.NotificationBundle;
import com.fentetec.mobile.sdk.NotificationCategory;
import com.fentetec.mobile.sdk.internal.NotificationActivity;
import com.fentetec.mobile.sdk.model.Message;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationIntentFactory {
    /**
     * Resolved once in the constructor and used for the broadcast and NotificationActivity
     * PendingIntents; the other paths resolve their own flags per intent.
     */
    public final int basePendingIntentFlags;
    public final Context context;
    public final IntentFactory intentFactory;
    public final NotificationConfig notificationConfig;

    public NotificationIntentFactory(Context context, NotificationConfig notificationConfig) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notificationConfig, "notificationConfig");
        this.context = context;
        this.notificationConfig = notificationConfig;
        // Fetched once; launcher lookups and receiver intents all go through this instance.
        this.intentFactory = SdkCore.Companion.getInstance().getIntentFactory();
        androidx.core.app.TaskStackBuilder builder = androidx.core.app.TaskStackBuilder.create(context);
        Intrinsics.checkNotNullExpressionValue(builder, "create(context)");
        this.taskStackBuilder = builder;
        this.basePendingIntentFlags = PendingIntentFlags.resolve(134217728);
    }

    // Request code taken from the lower 28 bits of the current time
    public final int generateRequestCode() {
        // The mask keeps the result between 0 and 268435455, so it is never negative; two calls in
        // the same millisecond get the same code.
        return (int) (System.currentTimeMillis() & 268435455);
    }

    public final PendingIntent createTaskStackIntent(int requestCode, Intent intent, int flags, Bundle bundle) {
        androidx.core.app.TaskStackBuilder stackBuilder = androidx.core.app.TaskStackBuilder.create(this.context);
        Intent launcherIntent = this.intentFactory.createLauncherIntent(this.context, bundle);
        // The launcher intent, when the factory returns one, is added first so it becomes the
        // back-stack entry beneath the target.
        if (launcherIntent != null) {
            stackBuilder.addNextIntent(launcherIntent);
        }
        stackBuilder.addNextIntent(intent);
        return stackBuilder.getPendingIntent(requestCode, PendingIntentFlags.resolve(flags));
    }

    public final PendingIntent createIntentPendingIntent(Intent intent, Bundle bundle) throws IllegalArgumentException {
        // The intent passed in is modified in place: a flag is added and the bundle is merged into
        // its extras.
        intent.addFlags(4);
        // Flags and request code are read from the intent's own extras before putExtras merges the
        // bundle, so bundle keys cannot override them; a missing request code falls back to a new
        // time-based one.
        int flags = PendingIntentFlags.resolve(intent.getIntExtra("com.fentetec.mobile.sdk.EXTRA_KEY_FLAGS", 134217728));
        int requestCode = intent.getIntExtra("com.fentetec.mobile.sdk.EXTRA_KEY_REQUEST_CODE", generateRequestCode());
        intent.putExtras(bundle);
        ComponentName component = intent.getComponent();
        Class<?> targetClass = null;
        PendingIntent pendingIntent;
        // With no explicit component the target class stays null and the method returns null.
        if (component != null) {
            try {
                String className = component.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "component.className");
                targetClass = Class.forName(className);
                Unit unit = Unit.INSTANCE;
                pendingIntent = null;
            } catch (ClassNotFoundException e) {
                String className = component.getClassName();
                Intrinsics.checkNotNullExpressionValue(className, "component.className");
                Intent launcherIntent = this.intentFactory.createLauncherIntent(this.context, bundle);
                PendingIntent fallback = launcherIntent == null ? null : PendingIntent.getActivity(this.context, requestCode, launcherIntent, flags);
                if (SdkCore.instance == null) {
                    SdkCore.instance = new SdkCore();
                }
                SdkCore core = SdkCore.instance;
                Intrinsics.checkNotNull(core);
                core.logger.log("FentetecMobile", "Failed to find class \"" + className + "\" while building Notification PendingIntent, reverting to Application's Launcher Activity: " + launcherIntent);
                pendingIntent = fallback;
            }
        } else {
            pendingIntent = null;
        }
        if (targetClass != null) {
            // MessageActivity is tested before the general Activity case, so a class matching both
            // goes through the task stack with the launcher beneath it.
            if (MessageActivity.class.isAssignableFrom(targetClass)) {
                pendingIntent = createTaskStackIntent(requestCode, intent, flags, bundle);
            } else if (Activity.class.isAssignableFrom(targetClass)) {
                pendingIntent = PendingIntent.getActivity(this.context, requestCode, intent, flags);
            } else if (Service.class.isAssignableFrom(targetClass)) {
                pendingIntent = PendingIntent.getService(this.context, requestCode, intent, flags);
            } else {
                if (!BroadcastReceiver.class.isAssignableFrom(targetClass)) {
                    throw new IllegalArgumentException("All Intents used in notifications should be explicitly defined with an Activity, Service or BroadcastReceiver class");
                }
                pendingIntent = PendingIntent.getBroadcast(this.context, requestCode, intent, flags);
            }
        }
        return pendingIntent;
    }

    public final PendingIntent createTapPendingIntent(Bundle bundle) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        NotificationBundle notificationBundle = new NotificationBundle(bundle);
        String messageId = notificationBundle.l();
        Intent customIntent = this.notificationConfig.getTapIntent();
        PendingIntent pendingIntent = null;
        // Priority order: a URL from j() when q() holds, then the configured tap intent, then the
        // message screen for a usable message id, then the launcher; null results when none
        // applies.
        if (notificationBundle.q() && notificationBundle.j() != null) {
            String url = notificationBundle.j();
            Intrinsics.checkNotNull(url);
            pendingIntent = createUrlPendingIntent(url, bundle);
        } else {
            // customIntent was read before refresh(), so this call uses the value from before the
            // refresh.
            this.notificationConfig.refresh();
            if (customIntent != null) {
                // Only empty ids are rejected here, so the literal string "null" is still stored;
                // the id must go into the bundle before createIntentPendingIntent merges it into
                // the intent.
                if (!TextUtils.isEmpty(messageId)) {
                    bundle.putString("com.fentetec.mobile.sdk.MESSAGE_ID", messageId);
                }
                pendingIntent = createIntentPendingIntent(customIntent, bundle);
            } else if (messageId != null && messageId.length() > 0 && !Intrinsics.areEqual("null", messageId)) {
                bundle.putString("com.fentetec.mobile.sdk.MESSAGE_ID", messageId);
                IntentFactory intentFactory = this.intentFactory;
                Context context = this.context;
                intentFactory.getClass();
                Intrinsics.checkNotNullParameter(context, "context");
                Intrinsics.checkNotNullParameter(messageId, "messageId");
                Intent messageIntent = MessageActivity.e.intentForMessage(context, bundle, messageId);
                messageIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // The message intent goes through the task stack with a fresh request code, so the
                // launcher, when present, sits beneath the message screen.
                pendingIntent = createTaskStackIntent(generateRequestCode(), messageIntent, 134217728, bundle);
            } else {
                Intent launcherIntent = this.intentFactory.createLauncherIntent(this.context, bundle);
                if (launcherIntent != null) {
                    pendingIntent = createIntentPendingIntent(launcherIntent, bundle);
                }
            }
        }
        return pendingIntent;
    }

    public final PendingIntent createNotificationTapIntent(Bundle bundle, Message message) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        NotificationBundle notificationBundle = new NotificationBundle(bundle);
        if (AndroidVersions.isNewApi()) {
            // Tap targets that are activities are launched directly instead of through a broadcast
            PendingIntent tapIntent = createTapPendingIntent(notificationBundle.g());
            if (tapIntent != null && tapIntent.isActivity()) {
                return createActivityPendingIntent(notificationBundle, null);
            }
        }
        Intent intent = this.intentFactory.createReceiverIntent(this.context, notificationBundle.g(), "com.fentetec.mobile.sdk.NOTIFICATION_TAPPED", notificationBundle.l(), message);
        // The request code comes from c(), the same one the NotificationActivity route uses for a
        // plain tap.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, notificationBundle.c(), intent, this.basePendingIntentFlags);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(context, id\u2026, basePendingIntentFlags)");
        return broadcast;
    }

    public final PendingIntent createActivityPendingIntent(NotificationBundle notificationBundle, NotificationCategory.a actionWrapper) {
        Intrinsics.checkNotNullParameter(notificationBundle, "notificationBundle");
        IntentFactory intentFactory = this.intentFactory;
        Context context = this.context;
        Bundle extras = notificationBundle.g();
        intentFactory.getClass();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(extras, "bundle");
        Intent intent = new Intent(context, NotificationActivity.class);
        intent.addFlags(872415232);
        intent.putExtras(extras);
        if (actionWrapper != null) {
            intent.setAction("com.fentetec.mobile.sdk.NOTIFICATION_ACTION_TAPPED");
            intent.putExtra("action_title", actionWrapper.b);
        } else {
            intent.setAction("com.fentetec.mobile.sdk.NOTIFICATION_TAPPED");
        }
        // Action intents share one action string and extras are ignored when PendingIntents are
        // matched, so only the request code from b() on the title can tell one action's
        // PendingIntent from another's.
        int requestCode = actionWrapper == null ? notificationBundle.c() : notificationBundle.b(actionWrapper.b.toString());
        Intrinsics.checkNotNullParameter(intent, "intent");
        PendingIntent activity = PendingIntent.getActivity(this.context, requestCode, intent, this.basePendingIntentFlags);
        Intrinsics.checkNotNullExpressionValue(activity, "getActivity(context, id,…, basePendingIntentFlags)");
        return activity;
    }

    public final PendingIntent createActionPendingIntent(NotificationCategory.a actionWrapper, Bundle bundle) {
        Intrinsics.checkNotNullParameter(actionWrapper, "actionWrapper");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        NotificationBundle notificationBundle = new NotificationBundle(bundle);
        JSONObject actionUrls = notificationBundle.d();
        PendingIntent pendingIntent = null;
        JSONObject categoryUrls;
        // Two-level lookup in the JSON from d(): the object under actionWrapper.c, then the string
        // under the title from actionWrapper.b; any missing level yields an empty URL.
        String configuredUrl = (actionUrls == null || (categoryUrls = actionUrls.optJSONObject(actionWrapper.c)) == null) ? null : categoryUrls.optString(actionWrapper.b.toString(), "");
        String url = configuredUrl == null ? "" : configuredUrl;
        // A non-blank URL is used only when the resolved action state is foreground; otherwise a
        // non-null actionWrapper.a selects ActionPendingIntent, and the fallback is the ordinary
        // tap intent.
        if (ActionStateResolver.resolve(actionWrapper) == ActionState.ACTION_STATE_FOREGROUND && !StringUtils3.isBlank(url)) {
            pendingIntent = createUrlPendingIntent(url, bundle);
        } else if (actionWrapper.a != null) {
            PendingIntent actionIntent = new ActionPendingIntent(actionWrapper, this.context, notificationBundle).pendingIntent;
            pendingIntent = actionIntent;
        } else {
            pendingIntent = createTapPendingIntent(bundle);
        }
        return pendingIntent;
    }

    public final PendingIntent createActionTapIntent(NotificationCategory.a actionWrapper, Bundle bundle, Message message) {
        Intrinsics.checkNotNullParameter(actionWrapper, "actionWrapper");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        NotificationBundle notificationBundle = new NotificationBundle(bundle);
        if (AndroidVersions.isNewApi()) {
            // As with body taps, this PendingIntent is built only to check isActivity(), which
            // sends activity targets through NotificationActivity.
            PendingIntent actionIntent = createActionPendingIntent(actionWrapper, notificationBundle.g());
            if (actionIntent != null && actionIntent.isActivity()) {
                return createActivityPendingIntent(notificationBundle, actionWrapper);
            }
        }
        Intent intent = this.intentFactory.createReceiverIntent(this.context, notificationBundle.g(), "com.fentetec.mobile.sdk.NOTIFICATION_ACTION_TAPPED", notificationBundle.l(), message);
        intent.putExtra("action_title", actionWrapper.b);
        // The request code comes from b() on the title, matching the action route in
        // createActivityPendingIntent.
        PendingIntent broadcast = PendingIntent.getBroadcast(this.context, notificationBundle.b(actionWrapper.b.toString()), intent, this.basePendingIntentFlags);
        Intrinsics.checkNotNullExpressionValue(broadcast, "getBroadcast(context, id\u2026, basePendingIntentFlags)");
        return broadcast;
    }

    public final PendingIntent createUrlPendingIntent(String url, Bundle bundle) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        this.intentFactory.getClass();
        Intent intent = new Intent();
        intent.putExtras(bundle);
        intent.setAction(Intent.ACTION_VIEW);
        // Uri.parse does not validate the string, so a malformed URL is not caught here.
        intent.setData(Uri.parse(url));
        intent.addFlags(4);
        // Goes through the task stack so the launcher, when present, sits beneath the viewer, with
        // a fresh request code on each call.
        return createTaskStackIntent(generateRequestCode(), intent, 134217728, bundle);
    }

    /**
     * One builder is created in the constructor; each task-stack call builds its own.
     */
    public final androidx.core.app.TaskStackBuilder taskStackBuilder;
}
