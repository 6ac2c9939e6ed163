/*
 * Cart metadata read by Jackson: rejected and missed listings, promo code state, a reservation
 * deadline and a price summary.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.dorronor.andraise.model.v2.Listing
import org.joda.time.DateTime

class CartMeta: BaseMeta() {
    @JsonProperty("invalid_items")
    var invalidItems: List<Listing>? = null
    @JsonProperty("misses")
    var misses: List<Listing>? = null
    @JsonProperty("promo_code")
    var promoCode: String? = null
    @JsonProperty("promo_error_message")
    var promoErrorMessage: String? = null

    /**
     * CartData.canShowCart treats a null value here as a cart that cannot be shown.
     */
    @JsonProperty("reserved_until")
    var reservedUntil: DateTime? = null
    /**
     * Jackson neither reads nor writes this, so it is null on a freshly deserialized instance.
     */
    @JsonIgnore
    var startTime: DateTime? = null
    @JsonProperty("cart_summary")
    var summary: CartMetaSummary? = null
}
