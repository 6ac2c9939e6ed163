/*
 * One JSON:API resource identifier, read and written by Jackson through its annotated getters and
 * setters. JsonPropertyOrder writes type before id, and NON_NULL drops either one while it is
 * null. The class is package-private, so only classes in the cart model package can use it.
 */
package com.dorronor.andraise.cart.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Resource identifier inside a BaseType wrapper, e.g. {"type": "card_type", "id": "..."}. A null
 * field is omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "type",
    "id"
})
class BaseTypeData {

    @JsonProperty("id")
    private String id;
    @JsonProperty("type")
    private String type;

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }
}
