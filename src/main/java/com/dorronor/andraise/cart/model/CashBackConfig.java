/*
 * Same relationship wrapper as BaseType, but its data is a CashBackConfigData, which can also
 * carry a Meta with the cash-back amount. A null data is left out of the JSON, and keys with no
 * matching field round-trip through additionalProperties.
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

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "data"
})
public class CashBackConfig {

    @JsonProperty("data")
    private CashBackConfigData data;
    // Filled by the any-setter on read and written back by the any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    /**
     * @return The data
     */
    @JsonProperty("data")
    public CashBackConfigData getData() {
        return data;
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
     * @param data The data
     */
    @JsonProperty("data")
    public void setData(CashBackConfigData data) {
        this.data = data;
    }

}
