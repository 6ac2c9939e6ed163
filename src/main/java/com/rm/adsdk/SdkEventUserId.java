/*
 * Event of type user_id_event that carries the app's user identifier exactly as passed in, with no
 * check for null or empty values.
 */
package com.rm.adsdk;

import android.content.Context;

/**
 * The App provides User ID
 */
public final class SdkEventUserId extends AbstractSdkEvent {

    private final static String EVENT_TYPE = "user_id_event";

    private final String user_id;

    public SdkEventUserId(Context context, String user_id) {
        super(context, EVENT_TYPE);
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
