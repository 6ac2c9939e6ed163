/*
 * Analytics event for the app coming to the foreground, with device, locale, carrier, currency and
 * version details. The full constructor stamps analyticsType with TYPE_LABEL, which
 * AnalyticsEventSerialization copies into the outer "type" and later matches to rebuild this class
 * from "data". Objects from the no-arg constructor have a null type until setAnalyticsType or
 * deserialization fills it.
 */
package com.dorronor.andraise.model.v2.analytics;

import com.google.gson.annotations.SerializedName;

public class AppEnterForegroundAnalyticsEvent extends AnalyticsEvent {

    /**
     * Written as the outer "type" and matched in AnalyticsEventSerialization.deserialize; after a
     * change, events stored under the old value would be read back as screen change events.
     */
    public static final String TYPE_LABEL = "app/active";

    /**
     * Java serialization id; changing it stops instances written earlier from loading.
     */
    private static final long serialVersionUID = 4764618548300163640L;

    public AppEnterForegroundAnalyticsEvent() {
    }

    public AppEnterForegroundAnalyticsEvent(long timestamp, String localTime, String platform, String userAgent, String appVersionName, String androidId, String locale, String carrier, String currency, String languages, String deviceType, String osVersion, String vendor) {
        this.timestamp = timestamp;
        this.localTime = localTime;
        this.platform = platform;
        this.userAgent = userAgent;
        this.appVersionName = appVersionName;
        // The type is not a parameter: each event from this constructor carries TYPE_LABEL, which
        // serialize needs to label the wrapper.
        this.analyticsType = TYPE_LABEL;
        this.androidId = androidId;
        this.locale = locale;
        this.carrier = carrier;
        this.currency = currency;
        this.languages = languages;
        this.deviceType = deviceType;
        this.osVersion = osVersion;
        this.vendor = vendor;
    }

    private long timestamp;
    private String localTime;
    private String platform;
    private String userAgent;

    /**
     * Gson writes these three under the short keys appVer, type and deviceUID; the other fields
     * use their Java names.
     */
    private @SerializedName("appVer") String appVersionName;

    private @SerializedName("type") String analyticsType;

    private @SerializedName("deviceUID") String androidId;

    private String locale;

    private String carrier;

    private String currency;

    private String languages;
    private String deviceType;
    private String osVersion;
    private String vendor;

    public String getAnalyticsType() {
        return analyticsType;
    }

    public String getAndroidId() {
        return androidId;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getCurrency() {
        return currency;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public String getLanguages() {
        return languages;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getLocale() {
        return locale;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public String getPlatform() {
        return platform;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getUserAgent() {
        return userAgent;
    }

    public String getVendor() {
        return vendor;
    }

    /**
     * Replacing the label changes the outer "type" that serialize writes, and on read any value
     * other than the two known labels makes deserialize build a screen change event.
     */
    public void setAnalyticsType(String type) {
        analyticsType = type;
    }

    public void setAndroidId(String id) {
        androidId = id;
    }

    public void setAppVersionName(String s) {
        appVersionName = s;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setLanguages(String languages) {
        this.languages = languages;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
