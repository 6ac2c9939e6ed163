/*
 * Delivery choices for a listing; getFiltersState uses BOTH when none is selected.
 */
package com.dorronor.andraise.merchantpage.filters.model;

public enum DeliveryMethod {
    SHIPS_USPS,
    INSTANT,
    BOTH
}
