/*
 * Merchant page item wrapping one brand; equality, hashing and text all come from that brand.
 */
package com.dorronor.andraise.merchantpage.model

import com.dorronor.andraise.apiv2.model.Brand

class RecommendationBrand(val brand: Brand) : UmpObject() {
    override fun equals(other: Any?) = if (other is RecommendationBrand) brand == other.brand else false

    override fun hashCode() = brand.hashCode()

    override fun toString() = brand.name.toString()
}
