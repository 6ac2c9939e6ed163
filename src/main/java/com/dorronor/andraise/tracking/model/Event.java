/*
 * Deprecated JSON:API resource of type 'event' carrying a request id, an Action, an object, a
 * target and a completion timestamp, plus a free-form analytics map serialized as the resource's
 * meta. NON_NULL makes Jackson skip fields left null, so an Event built from only a request id
 * sends no action, object or target.
 */
package com.dorronor.andraise.tracking.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Meta;
import com.github.jasminb.jsonapi.annotations.Type;
import com.dorronor.andraise.apiv2.model.BaseMeta;
import com.dorronor.andraise.model.v2.analytics.AnalyticsEvent;

import java.util.HashMap;
import java.util.Map;

import app.sdk.DateFormatter;

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("event")
@Deprecated
public class Event extends AnalyticsEvent {

    /**
     * Fixed so that Java serialization keeps reading instances across compatible field changes.
     */
    private static final long serialVersionUID = 2253005580638180723L;

    @Meta
    private EventMeta meta = new EventMeta();

    @JsonProperty("request_id")
    private String requestId;
    @JsonProperty("action")
    private Action action;
    @JsonProperty("target")
    private String target;
    @JsonProperty("object")
    private String object;
    @JsonProperty("completed_at")
    private String completedAt;

    /**
     * Every constructor stamps completedAt with DateFormatter.currentTimestamp(), so the value
     * records when the Event was built unless setCompletedAt overrides it.
     */
    public Event() {
        completedAt = DateFormatter.currentTimestamp();
    }

    public Event(String requestId) {
        this.requestId = requestId;
        completedAt = DateFormatter.currentTimestamp();
    }

    public Event(Action action, String object, String target) {
        completedAt = DateFormatter.currentTimestamp();
        this.action = action;
        this.object = object;
        this.target = target;
    }

    public Action getAction() {
        return action;
    }

    public String getCompletedAt() {
        return completedAt;
    }

    public EventMeta getMeta() {
        return meta;
    }

    public String getObject() {
        return object;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getTarget() {
        return target;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public void setCompletedAt(String completedAt) {
        this.completedAt = completedAt;
    }

    public void setObject(String object) {
        this.object = object;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    @Override
    public String toString() {
        // Prints the fields separated by newlines, with null fields shown as 'null'. The action is
        // printed by name(), e.g. LONG_PRESS rather than its toString 'long-press'.
        return requestId + "\n" +
                (action != null ? action.name() : null) + "\n" +
                object + "\n" +
                target + "\n" +
                completedAt;
    }

    public static class EventMeta extends BaseMeta {
        @JsonProperty("analytics")
        private Map<String, Object> analytics;

        public EventMeta() {
            // Starts empty so put works without setup; setAnalytics replaces the map by reference,
            // so later put calls write into the caller's map.
            analytics = new HashMap<>();
        }

        public Map<String, Object> getAnalytics() {
            return analytics;
        }

        public void setAnalytics(Map<String, Object> analytics) {
            this.analytics = analytics;
        }

        public void put(String key, Object value) {
            analytics.put(key, value);
        }
    }

}
