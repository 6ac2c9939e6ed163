/*
 * Models one in-app notification received as a JSON:API "notification" resource. Jackson maps the
 * text fields, the visit and uv ids, and the created, read and reviewed dates. Read state comes
 * from readAt being set, and reviewed state from reviewedAt compared with the device clock.
 * hashCodeUnique gives a content-based hash over the inherited hash plus body, title, target and
 * icon URL.
 */
package com.dorronor.andraise.model.v2;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.github.jasminb.jsonapi.Links;
import com.github.jasminb.jsonapi.annotations.Type;
import com.dorronor.andraise.apiv2.model.BaseResource;

import java.util.Date;
import java.util.HashMap;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "body",
        "chainName",
        "title",
        "uv",
        "visitId"
})
@Type("notification")
public class NotificationData extends BaseResource {

    @JsonProperty("body")
    private String body;

    @JsonProperty("chainName")
    private String chainName;

    @JsonProperty("created_at")
    private Date createdAt;

    @JsonIgnore
    private String icon;

    @JsonIgnore
    private String iconURL;

    @JsonIgnore
    private boolean read;

    @JsonProperty("read_at")
    private Date readAt;

    @JsonProperty("reviewed_at")
    private Date reviewedAt;

    @JsonProperty("title")
    private String title;

    @JsonProperty("uv")
    private String uv;

    @JsonProperty("visitId")
    private String visitId;

    // Sets an empty Links map, so links are present but have no entries; all dates stay null, so
    // isRead and isReviewed both return false. The title keeps its bold tags as raw text.
    public static NotificationData getMockedData() {
        NotificationData notificationData = new NotificationData();
        notificationData.setId("NOTIF-1");
        notificationData.setLinks(new Links(new HashMap<>()));
        notificationData.setChainName("test");
        notificationData.setBody("body");
        notificationData.setTitle("Your <b>Barnes and Noble<b> gift card balance is <b>$21.97!!!</b>");
        notificationData.setUv("UV-1");
        notificationData.setVisitId("VisitID-1");
        return notificationData;
    }

    public int hashCodeUnique() {
        // Folds the inherited hash with body, title, target and icon URL in a multiply-by-31
        // chain, so a change in any of these usually changes the result. Body, title and
        // getTarget() are dereferenced directly and must be non-null; only the icon URL is
        // guarded, adding 0 when null.
        int result = super.hashCode();
        result = 31 * result + getBody().hashCode();
        result = 31 * result + getTitle().hashCode();
        result = 31 * result + getTarget().hashCode();
        result = 31 * result + (getIconUrl() != null ? getIconUrl().hashCode() : 0);
        return result;
    }

    // True once reviewedAt is not later than the device clock. A future or null reviewedAt gives
    // false.
    public boolean isReviewed() {
        Date currentLocalTime = new Date();
        return reviewedAt != null && !currentLocalTime.before(reviewedAt);
    }

    @JsonProperty("body")
    public String getBody() {
        return body;
    }

    @JsonProperty("chainName")
    public String getChainName() {
        return chainName;
    }

    @JsonProperty("created_at")
    public Date getCreatedAt() {
        return createdAt;
    }

    @JsonProperty("read_at")
    public Date getReadAt() {
        return readAt;
    }

    @JsonProperty("reviewed_at")
    public Date getReviewedAt() {
        return reviewedAt;
    }

    @JsonProperty("title")
    public String getTitle() {
        return title;
    }

    @JsonProperty("uv")
    public String getUv() {
        return uv;
    }

    @JsonProperty("visitId")
    public String getVisitId() {
        return visitId;
    }

    // Read means readAt holds any date at all; unlike isReviewed, the device clock is not
    // consulted.
    public boolean isRead() {
        return readAt != null;
    }

    @JsonProperty("body")
    public void setBody(String body) {
        this.body = body;
    }

    @JsonProperty("chainName")
    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    @JsonProperty("created_at")
    public void setCreatedAt(Date createdAt) {
        this.createdAt = createdAt;
    }

    @JsonProperty("read_at")
    public void setReadAt(Date readAt) {
        this.readAt = readAt;
    }

    @JsonProperty("reviewed_at")
    public void setReviewedAt(Date reviewedAt) {
        this.reviewedAt = reviewedAt;
    }

    @JsonProperty("title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JsonProperty("uv")
    public void setUv(String uv) {
        this.uv = uv;
    }

    @JsonProperty("visitId")
    public void setVisitId(String visitId) {
        this.visitId = visitId;
    }
}
