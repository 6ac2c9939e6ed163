/*
 * Event of type launch_event that takes a snapshot of device and app details when it is
 * constructed: display size and density, default locale, app version, device and OS identifiers,
 * and storage figures, gathered through DataCollectionHelper and Locale. The one-argument
 * constructor is used at app start. The Uri constructor runs it first, then sets from_background
 * and stores the URI text as deepLink. device_make, device_type and ssid are always null, and
 * has_retina_display is always false.
 */
package com.rm.adsdk;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.util.Locale;

/**
 * this event is created on App creation
 * and when an Activity is launched by deeplink
 */
class SdkEventLaunch extends AbstractSdkEvent {

    private final static String EVENT_TYPE = "launch_event";

    private final static String LOG_TAG = "SdkEventLaunch";

    private final String screen_density;
    private final String screen_height;
    private final String screen_width;

    private final String country_code;
    private final String language_code;

    private final String app_version;

    private final String device_model;
    private final String device_name;
    private final String device_product_name;

    private final String firmware_version;
    private final String vendor_id;
    private final String os_version;

    private final long free_storage;
    private final long total_storage;

    private final String device_make;
    private final String device_type;
    private final String ssid;
    private final boolean has_retina_display;

    /**
     * Not final because only the Uri constructor assigns it, after delegating; it stays null for a
     * plain launch or a null Uri.
     */
    private String deepLink;
    private boolean from_background;

    public SdkEventLaunch(Context context, Uri uri) {
        this(context);
        // Set to true even when uri is null, so the flag reflects which constructor was used
        // rather than whether a link was present.
        from_background = true;
        if (uri != null) {
            deepLink = uri.toString();
        }
    }

    public SdkEventLaunch(Context context) {
        super(context, EVENT_TYPE);
        Log.d(LOG_TAG, "Collect data");
        // Reset here so a plain launch reports false; the Uri constructor overrides it after this
        // constructor returns.
        from_background = false;

        screen_density = DataCollectionHelper.getDisplayDensityDpi(context);
        screen_height = DataCollectionHelper.getDisplayHeight(context);
        screen_width = DataCollectionHelper.getDisplayWidth(context);

        // Both locale fields read Locale.getDefault at construction time. country_code is only the
        // region part, for example "US", while language_code is the whole locale string, for
        // example "en_US".
        country_code = Locale.getDefault().getCountry();
        language_code = Locale.getDefault().toString();

        app_version = DataCollectionHelper.getAppVersion(context);

        device_model = DataCollectionHelper.getDeviceModel();
        device_name = DataCollectionHelper.getDeviceName();
        device_product_name = DataCollectionHelper.getDeviceProductName();

        firmware_version = DataCollectionHelper.getFirmwareVersion();
        vendor_id = DataCollectionHelper.getVendorId();
        os_version = DataCollectionHelper.getOsVersion();

        // These are the only numeric payload fields; their unit is whatever DataCollectionHelper
        // returns.
        free_storage = DataCollectionHelper.getFreeStorage();
        total_storage = DataCollectionHelper.getTotalStorage();

        device_make = null;
        device_type = null;
        ssid = null;
        has_retina_display = false;
    }

    public String getApp_version() {
        return app_version;
    }

    public String getCountry_code() {
        return country_code;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public String getDevice_make() {
        return device_make;
    }

    public String getDevice_model() {
        return device_model;
    }

    public String getDevice_name() {
        return device_name;
    }

    public String getDevice_product_name() {
        return device_product_name;
    }

    public String getDevice_type() {
        return device_type;
    }

    public String getFirmware_version() {
        return firmware_version;
    }

    public long getFree_storage() {
        return free_storage;
    }

    public String getLanguage_code() {
        return language_code;
    }

    public String getOs_version() {
        return os_version;
    }

    public String getScreen_density() {
        return screen_density;
    }

    public String getScreen_height() {
        return screen_height;
    }

    public String getScreen_width() {
        return screen_width;
    }

    public String getSsid() {
        return ssid;
    }

    public long getTotal_storage() {
        return total_storage;
    }

    public String getVendor_id() {
        return vendor_id;
    }

    public boolean isFrom_background() {
        return from_background;
    }

    public boolean isHas_retina_display() {
        return has_retina_display;
    }

}
