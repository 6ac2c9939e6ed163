/*
 * Builds a JSON:API resource of type "event" that Jackson writes under the keys kind, target and
 * completed_at. Every constructor stamps completedAt with DateFormatter.currentTimestamp() when
 * the object is created.
 */
package com.dorronor.andraise.model.v2.analytics;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.jasminb.jsonapi.annotations.Type;

import app.sdk.DateFormatter;

@Type("event")
public class ScreenEvent extends AnalyticsEvent {

    /**
     * Scheme prefix that two of the constructors put in front of a screen path to form target.
     */
    public final static String RAISE = "raise://";
    @JsonProperty("kind")
    String kind;
    @JsonProperty("target")
    String target;
    @JsonProperty("completed_at")
    String completedAt;

    public ScreenEvent(String screenPath) {
        this.kind = "view";
        this.target = RAISE + screenPath.substring(1);
        // The event is recorded as completed at creation time
        this.completedAt = DateFormatter.currentTimestamp();
    }

    /**
     * The boolean is never read; it only selects this overload, which stores resolvedPath
     * unchanged with no prefix.
     */
    public ScreenEvent(String resolvedPath, boolean ignore) {
        this.kind = "view";
        this.target = resolvedPath;
        this.completedAt = DateFormatter.currentTimestamp();
    }

    /**
     * Derives target the same way as the one-argument constructor, but takes a caller-chosen kind
     * instead of "view".
     */
    public ScreenEvent(String kind, String screenPath) {
        this.kind = kind;
        this.target = RAISE + screenPath.substring(1);
        this.completedAt = DateFormatter.currentTimestamp();
    }

    public String getKind() {
        return kind;
    }

    public String getTarget() {
        return target;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
