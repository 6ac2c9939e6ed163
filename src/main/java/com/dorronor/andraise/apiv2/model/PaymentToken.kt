/*
 * Builds a "payment_token" resource from a saved PaymentMethod and a raw token string. The address
 * and kind are copied from the method. The token is either the whole string or, when the string is
 * JSON with an "id" entry, that entry's value.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.cart.model.Address
import java.io.IOException

@Type("payment_token")
class PaymentToken : BaseResource() {
    @JsonProperty("token")
    var token: String? = null

    @JsonProperty("kind")
    private var kind: String = ""

    @JsonProperty("address")
    var address: Address? = null

    @JsonIgnore
    fun setKind(kind: PaymentMethod.Kind) {
        this.kind = kind.name.lowercase()
    }

    private fun getKind() = kind.lowercase()

    override fun toString(): String {
        val builder = StringBuilder()
        // Throws if token is null. The address line is left out when address is null.
        return builder
            .append(token!! + "\n")
            .append(if (address != null) address!!.toString() + "\n" else "")
            .append(getKind())
            .toString()
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun getTokenFromMethod(method: PaymentMethod, tokenString: String): PaymentToken {
            val paymentToken = PaymentToken()
            paymentToken.address = method.address
            // An unrecognised method kind resolves to UNKNOWN, so the token's kind becomes
            // "unknown".
            paymentToken.setKind(method.kindEnum)
            // A JSON token carries its value in the "id" entry
            if (tokenString.contains("\"id\"")) {
                val objectMapper = ObjectMapper()
                val typeRef: TypeReference<HashMap<String, Any>> = object
                    : TypeReference<HashMap<String, Any>>() {}
                // For {"id":"tok_1","type":"card"} the token becomes "tok_1". Text that is not
                // valid JSON makes readValue throw IOException. A top-level object with no "id"
                // key, where the match came from a nested one, fails at the !! below.
                val map: HashMap<String, Any> = objectMapper.readValue(tokenString, typeRef)
                paymentToken.token = map["id"]!!.toString()
            } else {
                paymentToken.token = tokenString
            }

            return paymentToken
        }
    }
}
