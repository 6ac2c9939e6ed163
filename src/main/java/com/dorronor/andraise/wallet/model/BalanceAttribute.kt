/*
 * Holds a balance's current and initial values and its update time for Jackson. Properties are
 * written in a fixed order, and null properties are left out.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import app.sdk.StringUtils3
import java.io.Serializable
import java.util.Date
import java.util.HashMap

/**
 * Only updatedAt can be null, so it is the only property ever dropped; the two Int values are
 * always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("current_value", "initial_value", "updated_at")
class BalanceAttribute : Serializable {

    @JsonProperty("current_value")
    var currentValue: Int = 0

    @JsonProperty("initial_value")
    var initialValue: Int = 0

    @JsonProperty("updated_at")
    var updatedAt: Date? = null

    @JsonIgnore
    private val additionalProperties = HashMap<String, Any>()

    constructor()

    /**
     * Sets all three properties, so an instance built this way always writes updatedAt.
     */
    constructor(
        currentValue: Int,
        initialValue: Int,
        updatedAt: Date
    ) {
        this.currentValue = currentValue
        this.initialValue = initialValue
        this.updatedAt = updatedAt
    }

    companion object {

        /**
         * The cleaned string must parse as an Int, or toInt throws NumberFormatException.
         * initialValue stays 0.
         */
        @JvmStatic
        fun createBalanceWithValue(value: String) = BalanceAttribute().apply { currentValue = StringUtils3.toNumericString(value).toInt() }

        /**
         * Leaves initialValue at 0 and updatedAt null, so JSON built from this omits updated_at.
         */
        @JvmStatic
        fun createBalanceWithValue(value: Int) = BalanceAttribute().apply { currentValue = value }

    }
}
