// Stand-in for CardRequirements of play-services-wallet, which the package registry does not
// serve. Only the builder members the app calls are here.
package com.google.android.gms.wallet;

import java.util.ArrayList;
import java.util.Collection;

public final class CardRequirements {
    private final ArrayList<Integer> allowedCardNetworks = new ArrayList<>();
    private boolean allowPrepaidCards;
    private boolean billingAddressRequired;
    private int billingAddressFormat;

    public static Builder newBuilder() {
        return new CardRequirements().new Builder();
    }

    public final class Builder {
        public Builder addAllowedCardNetworks(Collection<Integer> networks) {
            allowedCardNetworks.addAll(networks);
            return this;
        }

        public Builder setAllowPrepaidCards(boolean allow) {
            allowPrepaidCards = allow;
            return this;
        }

        public Builder setBillingAddressRequired(boolean required) {
            billingAddressRequired = required;
            return this;
        }

        public Builder setBillingAddressFormat(int format) {
            billingAddressFormat = format;
            return this;
        }

        /**
         * This build accepts a request with no card networks, where the library's build throws
         * when none were added.
         */
        public CardRequirements build() {
            return CardRequirements.this;
        }
    }
}
