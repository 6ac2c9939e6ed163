/*
 * The identifier of the cash back config relationship together with its meta object, mapped by
 * Jackson through the annotated accessors. Output order is type, id, meta, and any null field is
 * left out, meta included.
 */
package com.dorronor.andraise.cart.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Resource identifier of the cash_back_config relationship, with the meta that carries the cash
 * back amount. A null field is omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "type",
    "id",
    "meta"
})
public class CashBackConfigData {

    @JsonProperty("id")
    private String id;
    // A nested object that Jackson reads and writes with Meta's own mapping; it stays null when
    // the reply has no meta.
    @JsonProperty("meta")
    private Meta meta;
    @JsonProperty("type")
    private String type;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("meta")
    public Meta getMeta() {
        return meta;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("meta")
    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }
}
