/*
 * Holds the fixed denominations for Jackson. Its getter puts the list in descending order when it
 * looks ascending.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder

import java.io.Serializable
import java.util.Collections

@JsonPropertyOrder(*arrayOf("denominations"))
@JsonInclude(JsonInclude.Include.NON_NULL)
class FixedParams : Serializable {
    @JsonProperty("denominations")
    @set:JsonProperty("denominations")
    var denominations: List<Int>? = emptyList()
        @JsonProperty("denominations")
        get() {
            // Only the first two elements are checked. For example, [5, 10, 25] becomes [25, 10,
            // 5], but [10, 5, 25] is returned unchanged. Sorting works in place, so the stored
            // list must be mutable.
            if (field != null) {
                if (field!!.size >= 2) {
                    // Keep denominations in descending order
                    if (field!![0] < field!![1]) {
                        Collections.sort(field!!, Collections.reverseOrder())
                    }
                }
            }
            return field
        }

    /**
     * Reads through the getter, so hashing can reorder the list. equals is not overridden, so it
     * stays reference equality.
     */
    override fun hashCode(): Int {
        return denominations?.hashCode() ?: 0
    }
}
