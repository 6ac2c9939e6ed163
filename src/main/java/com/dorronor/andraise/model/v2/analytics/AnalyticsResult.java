/*
 * JSON:API "result" resource whose meta block Jackson reads into AnalyticsResultMeta, exposing the
 * server's unread notification count.
 */
package com.dorronor.andraise.model.v2.analytics;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.dorronor.andraise.apiv2.model.BaseResource;

@Type("result")
public class AnalyticsResult extends BaseResource {

    @Meta
    private AnalyticsResultMeta meta;

    public AnalyticsResultMeta getMeta() {
        return meta;
    }

    public void setMeta(AnalyticsResultMeta meta) {
        this.meta = meta;
    }

    public static class AnalyticsResultMeta {

        /**
         * Primitive int, so a missing key leaves it at 0; a missing meta block leaves getMeta()
         * null instead.
         */
        @JsonProperty("notification_unread_count")
        private int notificationUnreadCount;

        @JsonProperty("notification_unread_count")
        public int getNotificationUnreadCount() {
            return notificationUnreadCount;
        }
    }
}
