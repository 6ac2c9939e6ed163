/*
 * Holds cart listings and metadata; showable only with items and a reservation time.
 */
package com.dorronor.andraise.apiv2.model

import com.dorronor.andraise.model.v2.Listing

class CartData(
    val items: List<Listing>,
    val meta: CartMeta
) {

    fun canShowCart() = items.isNotEmpty() && meta.reservedUntil != null
}
