// Stand-in for ShippingAddressRequirements of play-services-wallet, which the package registry
// does not serve. Only the builder members the app calls are here.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;

public final class ShippingAddressRequirements {
    private final ArrayList<String> allowedCountryCodes = new ArrayList<>();

    public static Builder newBuilder() {
        return new ShippingAddressRequirements().new Builder();
    }

    public final class Builder {
        public Builder addAllowedCountryCodes(Collection<String> codes) {
            allowedCountryCodes.addAll(codes);
            return this;
        }

        public ShippingAddressRequirements build() {
            return ShippingAddressRequirements.this;
        }
    }
}
