/*
 * Starts the SDK with the app process. onCreate schedules the jobs through JobManager, registers a
 * lifecycle listener and sends a launch event; onTerminate cancels the jobs and unregisters the
 * listener. The listener sends another launch event, carrying the URI, whenever a newly created
 * Activity's intent has data. The listener is registered on the wrapped Application when one was
 * passed in, and on this instance otherwise. Only activities created after onCreate are reported.
 */
package com.rm.adsdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

/**
 * Application listener that schedules the SDK jobs and sends a launch event on start.
 * It also sends a launch event whenever an Activity is created from a deeplink.
 * It can be used as the application class or wrap an existing Application.
 */
@SuppressLint("Registered")
public class SdkApplicationListener extends Application {

    private static final String LOG_ID = "SdkApplicationListener";

    /**
     * Null when this class is itself the application class; otherwise it is the app whose
     * lifecycle callbacks are used.
     */
    private final Application application;
    private SdkActivityLifecycleCallbacks activityLifecycleCallbacks = new SdkActivityLifecycleCallbacks();

    public SdkApplicationListener() {
        this.application = null;
    }

    public SdkApplicationListener(Application application) {
        this.application = application;
        // Gives this wrapper the wrapped app's base context, so the Context calls made here, such
        // as getApplicationContext, have a base to delegate to.
        attachBaseContext(application.getBaseContext());
    }

    @Override
    public void onCreate() {
        Log.i(LOG_ID, "Application has been started");
        super.onCreate();
        JobManager.scheduleAllJobs(getApplicationContext());

        if (activityLifecycleCallbacks != null) {
            if (application != null) {
                application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            } else {
                registerActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        }
        new SdkEventLaunch(getApplicationContext()).send();
    }

    @Override
    public void onTerminate() {
        Log.i(LOG_ID, "Application has been terminated");
        JobManager.cancelAllJobs(getApplicationContext());
        if (activityLifecycleCallbacks != null) {
            if (application != null) {
                application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            } else {
                unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks);
            }
        }
        super.onTerminate();

    }

    class SdkActivityLifecycleCallbacks implements ActivityLifecycleCallbacks {
        SdkActivityLifecycleCallbacks() {
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            Log.i(LOG_ID, "created: " + activity.getComponentName());
            // Only activities started with a data URI, such as a deeplink, produce an event; the
            // Uri constructor marks that event as from_background.
            Uri data = activity.getIntent().getData();
            if (data != null) {
                Log.i(LOG_ID, "DL URI: " + data.toString());
                new SdkEventLaunch(getApplicationContext(), data).send();
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

    }
}
