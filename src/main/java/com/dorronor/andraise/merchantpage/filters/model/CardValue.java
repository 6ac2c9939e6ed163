/*
 * Models a card-value range with limits in cents and an optional open upper end, carried as the
 * object of a card-value filter option. The shown text is built lazily and cached until a setter
 * changes a limit; equality, hashing and toString use only the two limits.
 */
package com.dorronor.andraise.merchantpage.filters.model;

import com.dorronor.andraise.R;

import java.io.Serializable;
import java.util.Arrays;

import app.sdk.StringUtils3;

public class CardValue implements Serializable {

    private static final int CENTS_IN_DOLLAR = 100;
    /**
     * Sentinel for an open bound; isInRange honours it on either side, the display text and
     * toString only on the high side.
     */
    public static int NO_LIMIT = -1;

    private String displayText;
    private int highLimit;
    private int lowLimit;

    public CardValue(int lowLimit, int highLimit) {
        this.lowLimit = lowLimit;
        this.highLimit = highLimit;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = true;
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        CardValue cardValue = (CardValue) obj;
        if (!Integer.valueOf(this.lowLimit).equals(Integer.valueOf(cardValue.getLowLimit())) || !Integer.valueOf(this.highLimit).equals(Integer.valueOf(cardValue.getHighLimit()))) {
            result = false;
        }
        return result;
    }

    /**
     * Dollars are cents / 100: (2500, 5000) gives "$25-50", (10000, NO_LIMIT) gives "$100 " plus
     * the more postfix, and a zero low limit gives the high dollars plus the less postfix, e.g.
     * "$25 " for (0, 2500).
     */
    public String getDisplayText() {
        if (this.displayText == null) {
            StringBuilder stringBuilder = new StringBuilder("$");
            if (this.lowLimit != 0) {
                stringBuilder.append(this.lowLimit / 100);
                if (this.highLimit != NO_LIMIT) {
                    stringBuilder.append("-");
                    stringBuilder.append(this.highLimit / 100);
                } else {
                    stringBuilder.append(" ");
                    stringBuilder.append(StringUtils3.getString(R.string.more_postfix));
                }
            } else {
                stringBuilder.append(this.highLimit / 100);
                stringBuilder.append(" ");
                stringBuilder.append(StringUtils3.getString(R.string.less_posfix));
            }
            this.displayText = stringBuilder.toString();
        }
        return this.displayText;
    }

    public int getHighLimit() {
        return this.highLimit;
    }

    public int getLowLimit() {
        return this.lowLimit;
    }

    @Override
    public int hashCode() {
        // Matches equals by using both limits; (2500, 5000) gives 2500 * 31 + 5000 = 82500.
        return (this.lowLimit * 31) + this.highLimit;
    }

    public boolean isConsecutive(CardValue cardValue) {
        return getHighLimit() == cardValue.getLowLimit();
    }

    /**
     * Both ends are inclusive, so 2500 lies in (0, 2500) and also in (2500, 5000).
     */
    public boolean isInRange(Integer num) {
        boolean withinHigh = true;
        boolean withinLow = this.lowLimit == NO_LIMIT || num.intValue() >= this.lowLimit;
        if (this.highLimit != NO_LIMIT && num.intValue() > this.highLimit) {
            withinHigh = false;
        }
        return withinLow && withinHigh;
    }

    public void setHighLimit(int highLimit) {
        this.highLimit = highLimit;
        // Clears the cached text so the next getDisplayText call uses the new limit.
        this.displayText = null;
    }

    public void setLowLimit(int lowLimit) {
        this.lowLimit = lowLimit;
        this.displayText = null;
    }

    @Override
    public String toString() {
        Integer[] limits = new Integer[2];
        limits[0] = Integer.valueOf(this.lowLimit);
        // For example, (10000, NO_LIMIT) prints as [10000, null].
        limits[1] = this.highLimit == NO_LIMIT ? null : Integer.valueOf(this.highLimit);
        return Arrays.asList(limits).toString();
    }

    public static CardValue from(CardValue cardValue) {
        return new CardValue(cardValue.getLowLimit(), cardValue.getHighLimit());
    }

    public static CardValue getMockedData() {
        return new CardValue(10000, 50000);
    }
}
