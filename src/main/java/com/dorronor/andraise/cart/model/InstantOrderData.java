/*
 * The data member of an instant order request, mapped by Jackson through its annotated accessors.
 * It is written in the order type, id, attributes, relationships, and nulls are left out. Type and
 * id have public accessors. The attributes and relationships accessors are package-private, so
 * only cart model code can set them.
 */
package com.dorronor.andraise.cart.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * The "data" object of an instant order post: type "instant_order", the order id, its attributes
 * and its relationships. A null field is omitted.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
    "type",
    "id",
    "attributes",
    "relationships"
})
public class InstantOrderData {

    @JsonProperty("attributes")
    private Attributes attributes;
    @JsonProperty("id")
    private String id;
    @JsonProperty("relationships")
    private Relationships relationships;
    @JsonProperty("type")
    private String type;

    // Package-private, but the explicit @JsonProperty still makes Jackson use it when writing.
    @JsonProperty("attributes")
    Attributes getAttributes() {
        return attributes;
    }

    @JsonProperty("id")
    public String getId() {
        return id;
    }

    @JsonProperty("relationships")
    Relationships getRelationships() {
        return relationships;
    }

    @JsonProperty("type")
    public String getType() {
        return type;
    }

    @JsonProperty("attributes")
    void setAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    @JsonProperty("id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("relationships")
    void setRelationships(Relationships relationships) {
        this.relationships = relationships;
    }

    @JsonProperty("type")
    public void setType(String type) {
        this.type = type;
    }
}
