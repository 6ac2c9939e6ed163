package app.sdk;

import com.fentetec.mobile.sdk.NotificationCategory;

/**
 * The state of a notification action.
 */
public final class ActionStateResolver {

    public static ActionState resolve(NotificationCategory.a action) {
        return action.d == null ? ActionState.ACTION_STATE_FOREGROUND : action.d;
    }
}
