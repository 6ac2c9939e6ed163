/*
 * Sort orders a listing can use, each with a display string resource and an ascending flag.
 */
package com.dorronor.andraise.merchantpage.filters.model;

import com.dorronor.andraise.R;

public enum SortType {
    SAVINGS(R.string.savings_type_title, false),
    PRICE(R.string.price_type_title, false),
    CARD_VALUE(R.string.card_value_type_title, false);
    
    private int displayResID;
    /**
     * Mutable on the shared enum constant, so setAscending changes the direction for every holder
     * of that constant; all start false.
     */
    private boolean isAscending;

    private SortType(int displayResID, boolean isAscending) {
        this.displayResID = displayResID;
        this.isAscending = isAscending;
    }

    public int getDisplayResID() {
        return this.displayResID;
    }

    public boolean isAscending() {
        return this.isAscending;
    }

    public void setAscending(boolean isAscending) {
        this.isAscending = isAscending;
    }
}
