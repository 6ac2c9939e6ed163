// Stand-in for CardBrand of the Stripe Android SDK (com.stripe:stripe-android), which the package
// registry does not serve. The app only tests for AmericanExpress; every other number is Unknown.
package com.stripe.android.model;

public enum CardBrand {
    AmericanExpress,
    Unknown;

    /** American Express numbers start with 34 or 37. */
    static CardBrand fromNumber(String number) {
        if (number != null && (number.startsWith("34") || number.startsWith("37"))) {
            return AmericanExpress;
        }
        return Unknown;
    }
}
