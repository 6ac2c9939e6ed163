/*
 * Reacts to any broadcast, without checking its action, by passing the context to
 * JobManager.scheduleAllJobs so the SDK's jobs are set up again; any exception is logged at info
 * level and not rethrown.
 */
package com.rm.adsdk;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * The class is called on boot
 * It schedules all jobs again
 */
public final class ReceiverBoot extends BroadcastReceiver {

    private static final String LOG_TAG = "ReceiverBoot";

    @SuppressLint("UnsafeProtectedBroadcastReceiver") @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Log.i(LOG_TAG, "### Boot receiver - schedule all jobs");
            JobManager.scheduleAllJobs(context);
        } catch (Exception e) {
            Log.i(LOG_TAG, "Exception happened: " + e.getMessage(), e);
        }
    }
}
