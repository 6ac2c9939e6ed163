package com.dorronor.andraise.app;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.dorronor.andraise.R;
import com.dorronor.andraise.service.notification.push.RaisePushMessageActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.facebook.FacebookSdk;
import com.fentetec.mobile.sdk.FentetecMobile;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.rm.adsdk.SdkApplicationListener;

import java.util.Date;
import java.util.UUID;

import app.sdk.Analytics;
import app.sdk.AuthSession;
import app.sdk.SdkInitializer;

/**
 * The Application: holds the app context, the session id of this run, the server clock offset and
 * the deep link kept for after login, and starts what the app starts at launch.
 */
public class RaisePlaces extends Application {
    private static RaisePlaces instance;
    private static String sessionId = UUID.randomUUID().toString();
    private static long dateOffset;
    private static Boolean forcedFlag;
    private static Boolean tablet;

    private Intent pendingIntent;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
        FacebookSdk.sdkInitialize(this);
        SdkInitializer.initialize();
        AuthSession.getInstance().checkSession();
        new SdkApplicationListener(this).onCreate();
        FentetecMobile fentetecMobile = new FentetecMobile();
        fentetecMobile.startEngine(this, getString(R.string.fentetec_api_key));
        fentetecMobile.setNotificationTapIntent(RaisePushMessageActivity.getComponentIntent());
    }

    public static RaisePlaces getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    public static Analytics getAnalytics() {
        return Analytics.getInstance();
    }

    public static String getSessionId() {
        return sessionId;
    }

    public static String getUserAgent() {
        String version = "";
        try {
            version = instance.getPackageManager().getPackageInfo(instance.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // the app's own package is always there
        }
        return "Raise/" + version + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static ClipboardManager getClipboardManager() {
        return (ClipboardManager) getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** Milliseconds the server clock is ahead of this device, from the last server date seen. */
    public static long getDateOffset() {
        return dateOffset;
    }

    public static void setDateOffset(Date serverDate) {
        if (serverDate != null) {
            dateOffset = serverDate.getTime() - System.currentTimeMillis();
        }
    }

    /** The flag set once from the first window (display cutout); null while unset if nullable. */
    public static Boolean getForcedFlag(boolean nullable) {
        return forcedFlag != null || nullable ? forcedFlag : Boolean.FALSE;
    }

    public static void setForcedFlag(boolean flag) {
        forcedFlag = flag;
    }

    /** Whether the screen is a tablet's (smallest width 600dp or more), read again on refresh. */
    public static boolean isTablet(boolean refresh) {
        if (tablet == null || refresh) {
            tablet = getAppContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
        }
        return tablet;
    }

    public Intent getPendingIntent() {
        return pendingIntent;
    }

    public void setPendingIntent(Intent pendingIntent) {
        this.pendingIntent = pendingIntent;
    }

    /** Starts a new session of the app: a new session id, no pending deep link. */
    public void reset() {
        sessionId = UUID.randomUUID().toString();
        pendingIntent = null;
    }

    public void registerScreen(ScreenEvent screenEvent) {
        getAnalytics().onScreenCreated(screenEvent);
    }

    public void trackScreen(ScreenEvent screenEvent) {
        getAnalytics().trackScreen(screenEvent);
    }
}
