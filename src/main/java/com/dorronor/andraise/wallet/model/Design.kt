/*
 * Describes how a card looks: a color and a corner radius, plus any unrecognized JSON keys kept in
 * additionalProperties and written back out. The withColor and withCornerRadius setters return the
 * same instance, so calls can be chained.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("color", "corner_radius")
class Design : Serializable {
    @JsonProperty("color")
    var color: String? = null
    @JsonProperty("corner_radius")
    var cornerRadius: Float = 0f
    /**
     * Jackson stores unknown keys here while reading and emits them as top-level properties while
     * writing.
     */
    @JsonAnySetter
    @JsonIgnore
    @get:JsonAnyGetter
    var additionalProperties: Map<String, Any> = HashMap()

    constructor()

    fun withColor(color: String): Design {
        this.color = color
        return this
    }

    constructor(color: String, cornerRadius: Float) {
        this.color = color
        this.cornerRadius = cornerRadius
    }


    fun withCornerRadius(cornerRadius: Float): Design {
        this.cornerRadius = cornerRadius
        return this
    }
}
