/*
 * Models a saved payment method as a JSON:API "payment_method" resource. The raw kind string stays
 * private and is read through kindEnum, which maps it with Kind.fromString. isDeletable and
 * isSelectable are both worked out from that enum. isSelected and localResourceId are client-side
 * state that is kept out of JSON.
 */
package com.dorronor.andraise.apiv2.model

import app.sdk.Logger
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.cart.model.Address

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("payment_method")
class PaymentMethod : BaseResource {
    @JsonProperty("kind")
    private var kind: String? = null

    @JsonProperty("display_name")
    var displayName: String? = null

    @JsonProperty("color")
    var color: String? = null

    @Relationship("address")
    var address: Address? = null

    @JsonIgnore
    var isSelected: Boolean = false

    @JsonIgnore
    var localResourceId = -1

    /**
     * True only for PAYPAL and CARD, so UNKNOWN and the wallet kinds cannot be deleted.
     */
    @get:JsonIgnore
    val isDeletable: Boolean
        get() {
            val k = kindEnum
            return k == Kind.PAYPAL || k == Kind.CARD
        }

    /**
     * False only for ANDROID_PAY and SAMSUNG_PAY; an unrecognised kind maps to UNKNOWN and still
     * counts as selectable.
     */
    @get:JsonIgnore
    val isSelectable: Boolean
        get() {
            val k = kindEnum
            return k != Kind.ANDROID_PAY && k != Kind.SAMSUNG_PAY
        }

    val kindEnum: Kind
        @JsonIgnore
        get() = Kind.fromString(kind)

    @Suppress("unused", "CanBeParameter")
    enum class Kind(private val kind: String) {
        CARD("card"),
        PAYPAL("paypal"),
        CREDITS("credits"),
        ANDROID_PAY("android_pay"),
        SAMSUNG_PAY("samsung_pay"),
        APPLE_PAY("apple_pay"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Keyed by the enum constant names, which are uppercase, not by the lowercase
             * constructor strings, so lookups must uppercase their input.
             */
            private val stringToEnum = HashMap<String, Kind>()

            init {
                for (kind in values()) {
                    stringToEnum[kind.name] = kind
                }
            }

            /**
             * "paypal" is uppercased to "PAYPAL" and gives PAYPAL. Null or an unmatched value such
             * as "other" logs an exception and returns UNKNOWN instead of throwing.
             */
            fun fromString(value: String?): Kind {
                var pKind = if (value != null) stringToEnum[value.uppercase()] else null
                if (pKind == null) {
                    val error = "$value was not found as a PaymentMethod"
                    Logger.logException(Exception(error), error)
                    pKind = UNKNOWN
                }
                return pKind
            }
        }
    }

    @Suppress("unused")
    constructor()

    @Suppress("unused")
    constructor(kind: Kind, displayName: String) {
        // Stores the uppercase constant name, while setKind stores lowercase; both resolve because
        // fromString uppercases its input.
        this.kind = kind.name
        this.displayName = displayName
    }

    @JsonIgnore
    fun setKind(kind: Kind) {
        this.kind = kind.name.lowercase()
    }

    /**
     * Throws if kind was never set. Otherwise returns it lowercased, so "CARD" from the secondary
     * constructor comes out as "card".
     */
    fun getKind() = kind!!.lowercase()
}
