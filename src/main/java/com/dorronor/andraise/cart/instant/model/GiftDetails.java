/*
 * Holds the gift fields of an instant order and maps them to JSON with Jackson. Each string uses
 * the snake_case key in its annotation, null fields are left out of the output, and keys are
 * written in the listed order. The class is Serializable so the checkout screen can receive it as
 * an intent extra. Jackson ignores sendAtDateLong, so it exists only in memory. The checkout
 * screen shows the send date row when sendAtDateStr is non-empty but formats the shown date from
 * sendAtDateLong, so both must be set together.
 */
package com.dorronor.andraise.cart.instant.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.Serializable;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "recipient_email",
        "recipient_name",
        "gift_message",
        "from_name" ,
        "send_at_date"
})
public class GiftDetails implements Serializable {
    @JsonProperty("from_name")
    private String fromName;
    @JsonProperty("gift_message")
    private String giftMessage;
    @JsonProperty("recipient_email")
    private String recipientEmail;
    @JsonProperty("recipient_name")
    private String recipientName;
    // Defaults to 0; if only sendAtDateStr is set, the checkout screen formats a DateTime of 0 ms,
    // which is the Unix epoch.
    @JsonIgnore
    private long sendAtDateLong;
    @JsonProperty("send_at_date")
    private String sendAtDateStr;

    @JsonProperty("from_name")
    public String getFromName() {
        return fromName;
    }

    @JsonProperty("gift_message")
    public String getGiftMessage() {
        return giftMessage;
    }

    @JsonProperty("recipient_email")
    public String getRecipientEmail() {
        return recipientEmail;
    }

    @JsonProperty("recipient_name")
    public String getRecipientName() {
        return recipientName;
    }

    @JsonIgnore
    public long getSendAtDateLong() {
        return sendAtDateLong;
    }

    @JsonProperty("send_at_date")
    public String getSendAtDateStr() {
        return sendAtDateStr;
    }

    @JsonProperty("from_name")
    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    @JsonProperty("gift_message")
    public void setGiftMessage(String giftMessage) {
        this.giftMessage = giftMessage;
    }

    @JsonProperty("recipient_email")
    public void setRecipientEmail(String recipientEmail) {
        this.recipientEmail = recipientEmail;
    }

    @JsonProperty("recipient_name")
    public void setRecipientName(String recipientName) {
        this.recipientName = recipientName;
    }

    @JsonIgnore
    public void setSendAtDateLong(long sendAtDateLong) {
        this.sendAtDateLong = sendAtDateLong;
    }

    @JsonProperty("send_at_date")
    public void setSendAtDateStr(String sendAtDateStr) {
        this.sendAtDateStr = sendAtDateStr;
    }

}
