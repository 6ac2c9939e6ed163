/*
 * Carries the attribute block of an instant-order request: amount, device data and optional gift
 * fields, each left out of the JSON when null. JSON keys with no matching field go into
 * additionalProperties through the any-setter and are written back out by the any-getter.
 * InstantOrderServerPost fills it through the setters.
 */
package com.dorronor.andraise.cart.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.dorronor.andraise.cart.instant.model.GiftDetails;

import java.util.HashMap;
import java.util.Map;

/**
 * Only amount and device_data have a fixed position; gift_details and is_gift are written after
 * them.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "amount",
    "device_data"
})
class Attributes {

    // Copied unchanged from the order's amount.
    @JsonProperty("amount")
    private Long amount;
    @JsonProperty("device_data")
    private String deviceData;
    @JsonProperty("gift_details")
    private GiftDetails giftDetails;
    // Boxed so it stays null, and thus absent from the JSON, unless gift details are set; it is
    // never sent as false.
    @JsonProperty("is_gift")
    private Boolean isGift;
    // Keeps JSON keys that match no field so they survive a read and write round trip.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The amount
     */
    @JsonProperty("amount")
    public Long getAmount() {
        return amount;
    }

    /**
     * 
     * @return
     *     The deviceData
     */
    @JsonProperty("device_data")
    public String getDeviceData() {
        return deviceData;
    }

    /**
     *
     * @return
     *     The giftDetails
     */
    @JsonProperty("gift_details")
    public GiftDetails getGiftDetails() {
        return giftDetails;
    }

    /**
     *
     * @return
     *     Whether the order is a gift
     */
    @JsonProperty("is_gift")
    public Boolean isGift() {
        return isGift;
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    @JsonProperty("amount")
    public void setAmount(Long amount) {
        this.amount = amount;
    }

    /**
     * 
     * @param deviceData
     *     The device_data
     */
    @JsonProperty("device_data")
    public void setDeviceData(String deviceData) {
        this.deviceData = deviceData;
    }

    // The setter is named setGift, so the explicit annotation binds it to the is_gift key.
    @JsonProperty("is_gift")
    public void setGift(Boolean gift) {
        isGift = gift;
    }

    /**
     *
     * @param giftDetails
     *     The giftDetails
     */
    @JsonProperty("gift_details")
    public void setGiftDetails(GiftDetails giftDetails) {
        this.giftDetails = giftDetails;
    }
}
