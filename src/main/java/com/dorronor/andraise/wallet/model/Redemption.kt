/*
 * Jackson-mapped redemption info: a list of method strings plus instruction text, with nulls left
 * out of JSON. RedemptionMethod turns strings into constants, and has checks whether the list
 * contains a given method. The with functions set one field and return the same instance, so calls
 * can be chained.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import app.sdk.ListUtils2
import app.sdk.Logger3
import java.io.Serializable

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("methods", "instructions")
class Redemption : Serializable {

    @JsonProperty("methods")
    var methods: MutableList<String>? = mutableListOf()

    @JsonProperty("instructions")
    var instructions: String = ""

    constructor()

    constructor(methods: MutableList<String>, instructions: String) {
        this.methods = methods
        this.instructions = instructions
    }

    enum class RedemptionMethod(val method: String) {
        SHOW_BARCODE("show_barcode"),
        ENTER_ONLINE("enter_online"),
        LOAD_TO_ACCOUNT("load_to_account"),
        USE_ORIGINAL_CARD("use_original_card"),
        TRANSFER("transfer"),
        UNKNOWN("unknown");

        companion object {
            private val stringToEnum = HashMap<String?, RedemptionMethod>()

            init {
                // Keyed by constant name; because fromString uppercases its input, "enter_online"
                // finds ENTER_ONLINE, while null or an unlisted string is reported and becomes
                // UNKNOWN.
                values().forEach { e -> stringToEnum[e.name] = e }
            }

            @JvmStatic
            fun fromString(value: String? = ""): RedemptionMethod {
                var v = stringToEnum[value?.uppercase()]
                if (v == null) {
                    val message = "$value was not found as a ${RedemptionMethod::class.java.simpleName}"
                    val e = Exception(message)
                    Logger3.report(e, message)
                    v = UNKNOWN
                }

                return v
            }
        }
    }

    infix fun has(method: RedemptionMethod): Boolean {
        return if (!ListUtils2.isNullOrEmpty(methods)) {
            // Compares against the lowercase wire value while ignoring case, so "transfer" and
            // "TRANSFER" both match TRANSFER; a null or empty list always gives false.
            methods!!.any { v -> v.equals(method.method, true) }
        } else {
            false
        }
    }

    /**
     * Changes this object in place rather than copying it.
     */
    fun withInstructions(instructions: String): Redemption {
        this.instructions = instructions
        return this
    }

    fun withMethods(methods: MutableList<String>): Redemption {
        this.methods = methods
        return this
    }
}
