// Stand-in for Card of the Stripe Android SDK (com.stripe:stripe-android), which the package
// registry does not serve. Only the members the app calls are here: the holder name and the
// billing address that cart.model.Address copies.
package com.stripe.android.model;

public final class Card {
    private final String name;
    private final String addressLine1;
    private final String addressLine2;
    private final String addressCity;
    private final String addressState;
    private final String addressZip;

    public Card(String name, String addressLine1, String addressLine2, String addressCity,
                String addressState, String addressZip) {
        this.name = name;
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.addressCity = addressCity;
        this.addressState = addressState;
        this.addressZip = addressZip;
    }

    public String getName() {
        return name;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getAddressCity() {
        return addressCity;
    }

    public String getAddressState() {
        return addressState;
    }

    public String getAddressZip() {
        return addressZip;
    }
}
