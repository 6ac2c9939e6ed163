package com.rm.adsdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;

/**
 * Helper class for data collection
 */
final class DataCollectionHelper {

    private static final String LOG_TAG = "DataCollectionHelper";

    /**
     * Constant that defines name of meta parameter of AdSDK secret key.
     */
    private static final String META_NAME_SECRET_KEY = "rm.adsdk.secretKey";

    /**
     * Constant that defines name of meta parameter of clean events job delay.
     */
    private static final String META_NAME_JOB_CLEAN_EVENTS_DELAY = "rm.adsdk.cleaneventsdelay";

    /**
     * Constant that defines name of meta parameter of send events job delay.
     */
    private static final String META_NAME_JOB_SEND_EVENTS_DELAY = "rm.adsdk.sendeventsdelay";

    /**
     * Constant that defines name of meta parameter of the events endpoint (empty: the SDK's own host).
     */
    private static final String META_NAME_BASE_URL = "rm.adsdk.baseUrl";

    private static final String CONFIG_SDK_VERSION = "4.7.3";

    private static final String EMPTY_STRING = "";

    /**
     * Once read, these values stay cached in statics for the process lifetime.
     */
    private static String advertisingId;
    private static String doNotTrack = "false";
    private static String displayDensityDpi;
    private static String displayHeight;
    private static String displayWidth;
    private static long freeStorage;
    private static String secretKey;
    private static String sendEventsDelay;
    private static String cleanEventsDelay;
    private static Long sessionId;
    private static long totalStorage;

    private DataCollectionHelper() {

    }

    /**
     * @return Advertising ID, if available.
     */
    static String getAdvertisingId(Context context) {
        // An empty id counts as not yet fetched, so a failed lookup, stored as "", is retried on
        // the next call. getAdvertisingIdInfo blocks and throws when called on the main thread,
        // which lands in the catch.
        if (TextUtils.isEmpty(advertisingId)) {
            try {
                AdvertisingIdClient.Info info = AdvertisingIdClient.getAdvertisingIdInfo(context);
                advertisingId = info.getId();
                // The only place doNotTrack changes; it stays "false" until a lookup succeeds.
                doNotTrack = info.isLimitAdTrackingEnabled() ? "true" : "false";
            } catch (Exception ex) {
                Log.e(LOG_TAG, TextUtils.isEmpty(ex.getMessage()) ? "NO MESSAGE" : ex.getMessage(), ex);
                advertisingId = EMPTY_STRING;
            }
        }
        return advertisingId;
    }

    /**
     * @return "doNotTrack" preferences if available.
     */
    static String getDoNotTrack() {
        return doNotTrack;
    }

    /**
     * @return Operational System Release version for Android devices.
     */
    static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * @return Manufacturer of an Android device.
     */
    static String getVendorId() {
        return Build.MANUFACTURER;
    }

    /**
     * @return Firmware version as the SDK level.
     */
    static String getFirmwareVersion() {
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    /**
     * @return Hardware Identifier.
     */
    static String getDeviceName() {
        try {
            return Build.HARDWARE;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * @return The end-user-visible name for the end product.
     */
    static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * @return The device product name.
     */
    static String getDeviceProductName() {
        return Build.PRODUCT;
    }

    /**
     * @return The number of total (Not free) Bytes in the root directory storage
     */
    static long getTotalStorage() {
        // 0 means not read yet. Both storage figures are filled together, and a partition
        // reporting 0 is re-read on every call.
        if (totalStorage == 0) {
            getStatFs();
        }
        return totalStorage;
    }

    /**
     * @return The number of free available Bytes in the root directory storage
     */
    static long getFreeStorage() {
        if (freeStorage == 0) {
            getStatFs();
        }
        return freeStorage;
    }

    /**
     * Collect total and free storages.
     */
    private static void getStatFs() {
        // storage information about the file system of the root directory.
        StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
        // Block count times block size in long arithmetic, e.g. 1000 blocks of 4096 bytes ->
        // 4096000. Environment.getRootDirectory() is the Android system directory, so these
        // describe that partition.
        totalStorage = stat.getBlockCountLong() * stat.getBlockSizeLong();
        freeStorage = stat.getAvailableBlocksLong() * stat.getBlockSizeLong();
    }

    static String getSdkVersion() {
        return CONFIG_SDK_VERSION;
    }

    static String getBundleId(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.packageName;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            return null;
        }

    }

    static String getAppVersion(Context context) {
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pInfo.versionName;
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
            return null;
        }
    }

    /**
     * @return device density
     */
    static String getDisplayDensityDpi(Context context) {
        // One getDisplayMetrics call fills density, width and height; null means not read yet.
        if (displayDensityDpi == null) {
            getDisplayMetrics(context);
        }
        return displayDensityDpi;
    }

    private static void getDisplayMetrics(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displayMetrics);

        displayDensityDpi = String.valueOf(displayMetrics.densityDpi);

        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        displayWidth = String.valueOf(size.x);
        displayHeight = String.valueOf(size.y);
        Log.i(LOG_TAG,"displayWidth:"+displayWidth +"  displayHeight:"+displayHeight);
    }

    /**
     * @return screen height
     */
    static String getDisplayHeight(Context context) {
        if (displayHeight == null) {
            getDisplayMetrics(context);
        }
        return displayHeight;
    }

    /**
     * @return screen width
     */
    static String getDisplayWidth(Context context) {
        if (displayWidth == null) {
            getDisplayMetrics(context);
        }
        return displayWidth;
    }

    /**
     * Never returns null. A missing key, a manifest with no meta-data (metaData is null, caught
     * below) or any failure gives "". Other value types come back as their string form, e.g.
     * integer 60 -> "60".
     */
    private static String getMeta(Context context, String metaName) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = ai.metaData;
            Object value = metaData.get(metaName);
            if (value != null) {
                return String.valueOf(value);
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, e.getMessage(), e);
        }
        return EMPTY_STRING;
    }

    /**
     * @return secret key set as meta-data in AndroidManifest.xml
     */
    static String getSecretKey(Context context) {
        // Since a missing key yields "", an absent setting is looked up again on every call; the
        // two delay getters behave the same way.
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = getMeta(context, META_NAME_SECRET_KEY);
        }
        return secretKey;
    }

    /**
     * @return delay for start job to send events what was set in AndroidManifest.xml
     */
    static String getSendEventsDelay(Context context) {
        if (TextUtils.isEmpty(sendEventsDelay)) {
            sendEventsDelay = getMeta(context, META_NAME_JOB_SEND_EVENTS_DELAY);
        }
        return sendEventsDelay;
    }

    /**
     * @return delay for start job to clean events what was set in AndroidManifest.xml
     */
    static String getCleanEventsDelay(Context context) {
        if (TextUtils.isEmpty(cleanEventsDelay)) {
            cleanEventsDelay = getMeta(context, META_NAME_JOB_CLEAN_EVENTS_DELAY);
        }
        return cleanEventsDelay;
    }

    /**
     * @return events endpoint set as meta-data, or "" for the SDK's own host
     */
    static String getBaseUrl(Context context) {
        return getMeta(context, META_NAME_BASE_URL);
    }

    /**
     * @return unique session id.
     */
    static Long getSessionId() {
        // Fixed on the first call to that moment's millis and kept until the process ends, so one
        // process run is one session.
        if (sessionId == null) {
            sessionId = System.currentTimeMillis();
        }
        return sessionId;
    }

}
