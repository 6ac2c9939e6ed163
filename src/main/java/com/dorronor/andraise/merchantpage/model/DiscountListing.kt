/*
 * Merchant page item wrapping one listing; equality and hashing delegate to that listing.
 */
package com.dorronor.andraise.merchantpage.model

import com.dorronor.andraise.model.v2.Listing

class DiscountListing(val listing: Listing) : UmpObject() {
    /**
     * Two items match exactly when their listings are equal.
     */
    override fun equals(other: Any?) = if (other is DiscountListing) listing == other.listing else false

    override fun hashCode() = listing.hashCode()

    override fun toString() = listing.name.toString()
}
