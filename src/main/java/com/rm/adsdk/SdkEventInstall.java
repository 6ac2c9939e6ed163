/*
 * Event of type install_event built from a broadcast intent. It keeps the referrer extra only when
 * the action is com.android.vending.INSTALL_REFERRER; for any other action the referrer is null.
 */
package com.rm.adsdk;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * this event is created from the install referrer intent
 * and carries its referrer parameter
 */
final class SdkEventInstall extends AbstractSdkEvent {

    private final static String EVENT_TYPE = "install_event";

    private static final String LOG_TAG = "InstallEvent";
    private static final String INTENT_TYPE = "com.android.vending.INSTALL_REFERRER";
    private static final String PARAM_NAME_REFERRER = "referrer";

    private final String referrer;

    SdkEventInstall(Context context, Intent intent) {
        super(context, EVENT_TYPE);
        // Calling equals on the constant tolerates an intent whose action is null. An empty or
        // missing referrer is still stored as it is and only logged as a warning.
        if (INTENT_TYPE.equals(intent.getAction())) {
            Log.d(LOG_TAG, "INSTALL_REFERRER receiver");
            referrer = intent.getStringExtra(PARAM_NAME_REFERRER);
            if (TextUtils.isEmpty(referrer)) {
                Log.w(LOG_TAG, "REFERRER parameter is empty");
            } else {
                Log.v(LOG_TAG, "REFERRER=" + referrer);
            }
        } else {
            Log.e(LOG_TAG, "This is not the install referrer intent");
            referrer = null;
        }
    }

}
