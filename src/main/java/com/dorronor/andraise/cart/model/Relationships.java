/*
 * Groups the four relationship links of an instant order: card_type, cash_back_config,
 * instant_config and payments. Each is a wrapper with a "data" key; any link left null is omitted
 * from the JSON. InstantOrderServerPost builds all four through getRelationship and sets them
 * here.
 */
package com.dorronor.andraise.cart.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

/**
 * Only three keys are listed, so instant_config is written after payments.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "card_type",
    "cash_back_config",
    "payments"
})
class Relationships {

    @JsonProperty("card_type")
    private BaseType cardType;
    @JsonProperty("cash_back_config")
    private CashBackConfig cashBackConfig;
    // Stored as config but serialized under instant_config; the instant config link of the order.
    @JsonProperty("instant_config")
    private BaseType config;
    // Holds the list of payment method links rather than a single link.
    @JsonProperty("payments")
    private Payments payments;
    // Keys with no matching field, gathered by the any-setter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * 
     * @return
     *     The cardType
     */
    @JsonProperty("card_type")
    public BaseType getCardType() {
        return cardType;
    }

    /**
     *
     * @return
     *     The cashBackConfig
     */
    @JsonProperty("cash_back_config")
    public CashBackConfig getCashBackConfig() {
        return cashBackConfig;
    }

    /**
     *
     * @return
     *     The config
     */
    @JsonProperty("instant_config")
    public BaseType getConfig() {
        return config;
    }

    /**
     * 
     * @return
     *     The payments
     */
    @JsonProperty("payments")
    public Payments getPayments() {
        return payments;
    }

    @JsonAnyGetter
    @JsonIgnore
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    @JsonIgnore
    public void setAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
    }

    /**
     * 
     * @param cardType
     *     The card_type
     */
    @JsonProperty("card_type")
    public void setCardType(BaseType cardType) {
        this.cardType = cardType;
    }

    /**
     *
     * @param cashBackConfig
     *     The cash_back_config
     */
    @JsonProperty("cash_back_config")
    public void setCashBackConfig(CashBackConfig cashBackConfig) {
        this.cashBackConfig = cashBackConfig;
    }

    /**
     *
     * @param config
     *     The config
     */
    @JsonProperty("instant_config")
    public void setConfig(BaseType config) {
        this.config = config;
    }

    /**
     * 
     * @param payments
     *     The payments
     */
    @JsonProperty("payments")
    public void setPayments(Payments payments) {
        this.payments = payments;
    }

}
