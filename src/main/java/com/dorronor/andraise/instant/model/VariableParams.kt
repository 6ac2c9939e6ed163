/*
 * Holds the minimum, maximum and step for variable load amounts, serialized in that order with
 * nulls skipped. It is Serializable, and equals and hashCode compare all three values.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import java.io.Serializable

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("min_value", "max_value", "increment")
class VariableParams : Serializable {
    @JsonProperty("min_value")
    var minValue: Int? = null

    @JsonProperty("max_value")
    var maxValue: Int? = null

    @JsonProperty("increment")
    var increment: Int? = null

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        // Requires the exact same class, so a subclass instance never equals a VariableParams.
        if (VariableParams::class.java != obj?.javaClass) return false

        val variableParams = obj as VariableParams
        if (minValue != variableParams.minValue) return false
        if (maxValue != variableParams.maxValue) return false
        return increment == variableParams.increment
    }

    /**
     * Null fields count as 0, so null and 0 hash alike while equals still tells them apart; min
     * 10, max 500, increment 5 gives (10*31+500)*31+5 = 25115.
     */
    override fun hashCode(): Int {
        var result = if (minValue != null) minValue!!.toInt() else 0
        result = 31 * result + (if (maxValue != null) maxValue!!.toInt() else 0)
        result = 31 * result + if (increment != null) increment!!.toInt() else 0
        return result
    }
}
