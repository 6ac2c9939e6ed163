/*
 * Jackson-mapped record of one wallet detail: five optional strings that default to empty and are
 * left out of JSON when null. Any other JSON keys land in additionalProperties. Field.fromString
 * turns the field string into a constant, and logs a report and falls back to UNKNOWN when nothing
 * matches.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import app.sdk.Logger3
import java.io.Serializable

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("field", "kind", "label", "value", "raw")
data class Detail(
    @JsonProperty("field")
    var field: String? = "",
    @JsonProperty("kind")
    var kind: String? = "",
    @JsonProperty("label")
    var label: String? = "",
    @JsonProperty("value")
    var value: String? = "",
    @JsonProperty("raw")
    var raw: String? = ""
) : Serializable {


    @JsonIgnore
    @JsonAnySetter
    @get:JsonAnyGetter
    var additionalProperties: Map<String, Any> = HashMap()

    enum class Field(private val field: String) {
        NUMBER("number"),
        BARCODE("barcode"),
        CSC("csc"),
        UPC("upc"),
        URL("url"),
        OTHER("other"),
        UNKNOWN("unknown");

        companion object {
            private val stringToEnum = HashMap<String?, Field>()

            init {
                // The keys are the constant names, not the lowercase strings given to the
                // constructor, so a lookup only works because fromString uppercases its input.
                values().forEach { e -> stringToEnum[e.name] = e }
            }

            fun fromString(value: String? = ""): Field {
                var v = stringToEnum[value?.uppercase()]
                if (v == null) {
                    val message = "$value was not found as a ${Field::class.java.simpleName}"
                    val e = Exception(message)
                    Logger3.report(e, message)
                    v = UNKNOWN
                }

                return v
            }
        }
    }

    /**
     * This is recomputed on every read, so a field that matches nothing is reported again each
     * time.
     */
    val fieldEnum: Field get() = Field.fromString(this.field)
}
