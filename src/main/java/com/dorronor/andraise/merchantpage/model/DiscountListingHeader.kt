package com.dorronor.andraise.merchantpage.model

/**
 * Holds no state; instances compare by identity, so each one is distinct.
 */
class DiscountListingHeader : UmpObject()
