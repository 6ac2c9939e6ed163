/*
 * Request body for a "payment_method" resource carrying a token, display text, address, card bin
 * and kind. Either setter stores the kind lowercased, and getKind returns an empty string when no
 * kind is set.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.cart.model.Address

@Type("payment_method")
class PaymentMethodRequest : BaseResource() {
    @JsonProperty("token")
    var token: String? = null

    @JsonProperty("display")
    var display: String? = null

    @JsonProperty("address")
    var address: Address? = null

    @JsonProperty("kind")
    private var kind: String? = null

    fun setKind(value: String?) {
        kind = value?.lowercase()
    }

    fun setKind(kind: PaymentMethod.Kind) {
        setKind(kind.name.lowercase())
    }

    @JsonProperty("bin")
    var bin: String? = null

    fun getKind() = kind?.lowercase() ?: ""
}
