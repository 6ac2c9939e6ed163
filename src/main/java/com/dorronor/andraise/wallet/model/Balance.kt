/*
 * Maps a JSON:API "balance" resource linked to a Card. It reads current and high values under two
 * naming schemes: Gson fills the old fields, and Jackson fills the new ones. The new getters fall
 * back to the old values when unset. Equality and hash code combine randon with both values, while
 * toString shows only randon.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.google.gson.annotations.SerializedName
import com.dorronor.andraise.apiv2.model.BaseResource
import app.sdk.StringUtils3
import java.util.Date

@Type("balance")
data class Balance(val randon: Long) : BaseResource() {

    @Relationship("value_source")
    var valueSource: Card? = null

    @SerializedName("valueCurrent")
    @JsonIgnore
    var valueCurrentOld: Int = 0

    // Falls back to the old value when no current value is set
    @field:JsonProperty("value_current")
    var currentValue: Int = 0
        get() {
            // A zero field counts as unset, so the Gson-filled value is copied in and kept. For
            // example, valueCurrentOld 500 with currentValue 0 makes this return 500 from then on.
            // A genuine zero cannot be told from unset.
            if (field == 0)
                field = valueCurrentOld
            return field
        }

    @SerializedName("valueHigh")
    @JsonIgnore
    var valueHighOld: Int = 0

    // Falls back to the old value when no high value is set
    @field:JsonProperty("value_high")
    var highValue: Int = 0
        get() {
            // Same fallback as currentValue: a zero high value is replaced by valueHighOld and
            // kept.
            if (field == 0)
                field = valueHighOld
            return field
        }

    @field:JsonProperty("updated_at")
    var updatedAt: Date? = null

    /**
     * Every balance built here or by the factories has randon -1, so they are told apart by
     * their current and high values.
     */
    constructor(): this(-1L)

    /**
     * Assigns through the property setters, so the zero-fallback getters still apply if either
     * value passed is 0.
     */
    constructor(
        valueCurrent: Int,
        valueHigh: Int,
        updatedAt: Date = Date()
    ) : this(-1L) {
        currentValue = valueCurrent
        highValue = valueHigh
        this.updatedAt = updatedAt
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Balance) return false
        // Reads through the fallback getters, so a balance filled by Gson equals one filled by
        // Jackson with the same numbers.
        return randon == other.randon &&
            currentValue == other.currentValue &&
            highValue == other.highValue
    }

    override fun hashCode(): Int {
        // Combines the same three values as equals, keeping hash code consistent with equality.
        var result = randon.hashCode()
        result = 31 * result + currentValue
        result = 31 * result + highValue
        return result
    }

    override fun toString(): String {
        return "Balance(randon=$randon)"
    }

    companion object {
        @JvmStatic
        fun createBalanceWithValue(value: String): Balance {
            return Balance().apply {
                // The cleaned string must parse as an Int, or toInt throws NumberFormatException,
                // for example on an empty result.
                currentValue = StringUtils3.toNumericString(value).toInt()
                // Reads back as 0, because valueHighOld is still 0 on a fresh instance.
                highValue = 0
            }
        }

        @JvmStatic
        fun createBalanceWithValue(value: Int): Balance {
            return Balance().apply {
                currentValue = value
                highValue = 0
            }
        }
    }
}
