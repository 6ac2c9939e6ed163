// Stand-in for CardBrand of the Stripe Android SDK (com.stripe:stripe-android), which the package
// registry does not serve. The app tests for AmericanExpress and names a card added by its brand's
// display name; a number of none of these brands is Unknown.
package com.stripe.android.model;

public enum CardBrand {
    AmericanExpress("American Express"),
    Visa("Visa"),
    MasterCard("Mastercard"),
    Discover("Discover"),
    Unknown("Card");

    private final String displayName;

    CardBrand(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** American Express numbers start with 34 or 37, Visa with 4, Mastercard with 51-55, Discover with 6011 or 65. */
    static CardBrand fromNumber(String number) {
        String n = number != null ? number : "";
        if (n.startsWith("34") || n.startsWith("37")) return AmericanExpress;
        if (n.startsWith("4")) return Visa;
        if (n.matches("5[1-5].*")) return MasterCard;
        if (n.startsWith("6011") || n.startsWith("65")) return Discover;
        return Unknown;
    }
}
