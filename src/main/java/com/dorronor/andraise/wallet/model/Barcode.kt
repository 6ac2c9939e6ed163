/*
 * Maps a barcode's kind, value and raw text for Jackson. Null properties are omitted and the rest
 * keep a fixed order. An instance is built through a constructor or through chained with-methods
 * that change it in place.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("kind", "value", "raw")
class Barcode : Serializable {

    @JsonProperty("kind")
    var kind: String? = null

    @JsonProperty("value")
    var value: String? = null

    @JsonProperty("raw")
    var raw: String? = null

    /**
     * Leaves all three properties null, so an unfilled instance serializes to an empty object.
     */
    constructor()

    constructor(kind: String, value: String, raw: String) {
        this.kind = kind
        this.value = value
        this.raw = raw
    }

    /**
     * Changes this instance and returns it rather than a copy, so calls chain, as in
     * Barcode().withKind(k).withValue(v). withValue and withRaw work the same way.
     */
    fun withKind(kind: String): Barcode {
        this.kind = kind
        return this
    }

    fun withValue(value: String): Barcode {
        this.value = value
        return this
    }

    fun withRaw(raw: String): Barcode {
        this.raw = raw
        return this
    }
}
