/*
 * Analytics event recording a network change: connection type, SSID, proxy and a list of
 * NetworkInterface entries, plus time, platform and app version. The full constructor fixes
 * analyticsType to TYPE_LABEL, so AnalyticsEventSerialization can label it on write and choose
 * this class on read.
 */
package com.dorronor.andraise.model.v2.analytics;

import com.google.gson.annotations.SerializedName;
import com.dorronor.andraise.model.v2.system.NetworkInterface;

import java.util.List;

public class NetworkChangeAnalyticsEvent extends AnalyticsEvent {

    public static final String TYPE_LABEL = "app/network";

    /**
     * Java serialization id; changing it stops instances written earlier from loading.
     */
    private static final long serialVersionUID = 8504540111543341845L;

    private long timestamp;
    private String localTime;
    private String platform;
    private @SerializedName("appVer") String appVersionName;
    private @SerializedName("type") String analyticsType;

    /**
     * Gson keys here are network, interfaces and proxy; ssid keeps its field name, so the getSSID
     * and setSSID casing does not affect the JSON key.
     */
    private @SerializedName("network") String networkType;
    private String ssid;
    private @SerializedName("interfaces") List<NetworkInterface> interfaces;
    private @SerializedName("proxy") String proxy;

    public NetworkChangeAnalyticsEvent() {}

    /**
     * Stores the interfaces list as given, so the caller and the event share one list.
     */
    public NetworkChangeAnalyticsEvent(long timestamp, String localTime, String platform, String appVersionName, String networkType, String ssid, List<NetworkInterface> interfaces, String proxy) {
        this.timestamp = timestamp;
        this.localTime = localTime;
        this.platform = platform;
        this.appVersionName = appVersionName;
        // Always TYPE_LABEL whatever the caller passes; the no-arg constructor leaves the type
        // null.
        this.analyticsType = TYPE_LABEL;
        this.networkType = networkType;
        this.ssid = ssid;
        this.interfaces = interfaces;
        this.proxy = proxy;
    }

    public String getAnalyticsType() {
        return analyticsType;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public List<NetworkInterface> getInterfaces() {
        return interfaces;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPlatform() {
        return platform;
    }

    public String getProxy() {
        return proxy;
    }

    public String getSSID() {
        return ssid;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * Any value other than "app/active" or "app/network" is read back by deserialize as a screen
     * change event.
     */
    public void setAnalyticsType(String analyticsType) {
        this.analyticsType = analyticsType;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setInterfaces(List<NetworkInterface> interfaces) {
        this.interfaces = interfaces;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setProxy(String proxy) {
        this.proxy = proxy;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
