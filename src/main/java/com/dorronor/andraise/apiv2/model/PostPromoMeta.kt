/*
 * toString writes the promo code into a fixed JSON meta string.
 */
package com.dorronor.andraise.apiv2.model

class PostPromoMeta(private val promo : String) : BaseMeta(){
    override fun toString() = "{ \"meta\":{\"promo_code\": \"$promo\"}}"
}
