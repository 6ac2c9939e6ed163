/*
 * Holds the cart promo amount and subtotal as integers, 0 when absent.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonProperty

class CartMetaSummary {

    @JsonProperty("promo_amount")
    var promoAmount: Int = 0

    @JsonProperty("subtotal")
    var subtotal: Int = 0
}
