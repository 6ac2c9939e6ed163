/*
 * Holds one screen-change analytics record as plain strings plus a long timestamp, for Gson to
 * serialize. It can be filled in two ways: through the all-arguments constructor, or through the
 * empty constructor followed by the setters. Only two fields get custom JSON keys; the others are
 * written under their Java field names.
 */
package com.dorronor.andraise.model.v2.analytics;

import com.google.gson.annotations.SerializedName;

public class ScreenChangeAnalyticsEvent extends AnalyticsEvent {

    private static final long serialVersionUID = 6746079886150721408L;
    /**
     * Written as JSON key "type", so renaming this Java field leaves the wire format unchanged.
     */
    @SerializedName("type")
    private String analyticsType;
    /**
     * Written as JSON key "appVer", not under the field name.
     */
    @SerializedName("appVer")
    private String appVersionName;
    private long timestamp;
    private String localTime;
    private String platform;
    private String pageCategory;
    private String pageTitle;

    /**
     * Leaves every String null and timestamp at 0 until the setters run.
     */
    public ScreenChangeAnalyticsEvent() {}

    /**
     * The parameter order differs from the field order: appVersionName comes before analyticsType,
     * and pageTitle comes before pageCategory. Positional string arguments must follow this
     * signature, because swapped strings would still compile.
     */
    public ScreenChangeAnalyticsEvent(long timestamp, String localTime, String platform, String appVersionName, String analyticsType, String pageTitle, String pageCategory) {
        this.timestamp = timestamp;
        this.localTime = localTime;
        this.platform = platform;
        this.appVersionName = appVersionName;
        this.analyticsType = analyticsType;
        this.pageTitle = pageTitle;
        this.pageCategory = pageCategory;
    }

    public String getAnalyticsType() {
        return analyticsType;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public String getLocalTime() {
        return localTime;
    }

    public String getPageCategory() {
        return pageCategory;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public String getPlatform() {
        return platform;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setAnalyticsType(String analyticsType) {
        this.analyticsType = analyticsType;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName;
    }

    public void setLocalTime(String localTime) {
        this.localTime = localTime;
    }

    public void setPageCategory(String pageCategory) {
        this.pageCategory = pageCategory;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
