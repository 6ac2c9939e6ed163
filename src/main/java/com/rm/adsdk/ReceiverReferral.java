/*
 * Turns each received broadcast into an SdkEventInstall built from its intent and sends it at
 * once; the event checks the action itself, and exceptions are logged and swallowed.
 */
package com.rm.adsdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The class is called on Install event
 * It sends an SdkEventInstall event
 */
public final class ReceiverReferral extends BroadcastReceiver {

    private static final String LOG_TAG = "ReceiverReferral";

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(LOG_TAG, "INSTALL_REFERRER EventModel happened");
            new SdkEventInstall(context, intent).send();
        } catch (Exception e) {
            Log.i(LOG_TAG, "Exception happened: " + e.getMessage(), e);
        }

    }


}
