package com.fentetec.mobile.sdk;

import android.content.Intent;

import app.sdk.ActionState;

/**
 * A category of notification actions of the messaging SDK.
 */
public class NotificationCategory {

    /** One action: the intent it starts (may be null), its title, its category and its state. */
    public static class a {
        public Intent a;
        public CharSequence b;
        public String c;
        public ActionState d = ActionState.ACTION_STATE_FOREGROUND;
    }
}
