package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonValue
import java.util.HashMap

enum class BalanceEnum(private val stringSymbol: String) {

    /**
     * Each symbol is the exact string read from and written to JSON.
     */
    ERROR("error"), UPDATING("updating"), CURRENT("current"), REJECTED("rejected"), UNKNOWN("unknown"),
    ENTERED("entered");

    @JsonValue
    override fun toString(): String {
        return stringSymbol
    }

    companion object{
        private val stringToEnum: HashMap<String, BalanceEnum> = HashMap()

        // Initialize map from string symbol to enum constant
        init {
            // Keys come from toString, which returns the symbol.
            for (be in values())
                stringToEnum[be.toString()] = be
        }

        // Returns the constant for the string, or UNKNOWN if none matches
        @JvmStatic
        @JsonCreator
        fun forValue(value: String): BalanceEnum = stringToEnum[value] ?: UNKNOWN
    }
}
