/*
 * Event of type activity_event that records which lifecycle step occurred and, when an Activity is
 * given, its calling package, its package name and its class name relative to that package.
 */
package com.rm.adsdk;

import android.app.Activity;
import android.content.Context;

/**
 * An Activity lifecycle event with the activity's package and class details
 */
final class SdkEventActivity extends AbstractSdkEvent {

    private final static String EVENT_TYPE = "activity_event";

    private final ActivityEventType activityEventType;
    private final String callingPackage;
    private final String localClassName;
    private final String packageName;

    public SdkEventActivity(Context context, Activity activity, ActivityEventType activityEventType) {
        super(context, EVENT_TYPE);
        this.activityEventType = activityEventType;
        // A null activity is accepted; the three name fields then stay null.
        if (activity != null) {
            // getCallingPackage returns non-null only when the activity was started for a result,
            // so this field is often null even when an activity is given.
            callingPackage = activity.getCallingPackage();
            packageName = activity.getPackageName();
            localClassName = activity.getLocalClassName();
        } else {
            callingPackage = null;
            packageName = null;
            localClassName = null;
        }
    }

    public ActivityEventType getActivityEventType() {
        return activityEventType;
    }

    public String getCallingPackage() {
        return callingPackage;
    }

    public String getLocalClassName() {
        return localClassName;
    }

    public String getPackageName() {
        return packageName;
    }

    /**
     * Lifecycle steps that mirror the Application.ActivityLifecycleCallbacks methods.
     */
    enum ActivityEventType {
        onCreated,
        onStarted,
        onResumed,
        onPaused,
        onStopped,
        onSaveInstanceState,
        onDestroyed
    }
}
