/*
 * Event of type action_event that carries one action name chosen by the caller; send and the
 * common data are inherited from AbstractSdkEvent.
 */
package com.rm.adsdk;

import android.content.Context;

/**
 * A named user action reported by the App
 */
public final class SdkEventAction extends AbstractSdkEvent {

    private final static String EVENT_TYPE = "action_event";

    private final String action_name;

    public SdkEventAction(Context context, String action_name) {
        super(context, EVENT_TYPE);
        this.action_name = action_name;
    }

    public String getAction_name() {
        return action_name;
    }
}
