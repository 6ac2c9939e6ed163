/*
 * Wraps a list of analytics events so Gson writes them under the "analytics_messages" key; both
 * the constructor and the setter store the list as given.
 */
package com.dorronor.andraise.model.v2.analytics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AnalyticsEventBatch implements Serializable {

    /**
     * Java serialization id; changing it stops batches written earlier from loading.
     */
    private static final long serialVersionUID = 7069870402944785300L;

    public AnalyticsEventBatch() {}

    public AnalyticsEventBatch(List<AnalyticsEvent> analyticsEventList) {
        this.analyticsEventList = analyticsEventList;
    }

    private @SerializedName("analytics_messages") List<AnalyticsEvent> analyticsEventList;

    public List<AnalyticsEvent> getAnalyticsEventList() {
        return analyticsEventList;
    }

    public void setAnalyticsEventList(List<AnalyticsEvent> analyticsEventList) {
        this.analyticsEventList = analyticsEventList;
    }

}
