package com.dorronor.andraise.merchantpage.model

/**
 * Holds no state, so all headers are equal: the page finds its header with a fresh one.
 */
class DiscountListingHeader : UmpObject() {
    override fun equals(other: Any?) = other is DiscountListingHeader
    override fun hashCode() = DiscountListingHeader::class.hashCode()
}
