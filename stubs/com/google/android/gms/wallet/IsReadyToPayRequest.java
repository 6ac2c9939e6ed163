// Stand-in for IsReadyToPayRequest of play-services-wallet, which the package registry does not
// serve. Only the builder members the app calls are here.
package com.google.android.gms.wallet;

import java.util.ArrayList;

public final class IsReadyToPayRequest {
    private final ArrayList<Integer> allowedPaymentMethods = new ArrayList<>();

    public static Builder newBuilder() {
        return new IsReadyToPayRequest().new Builder();
    }

    public final class Builder {
        public Builder addAllowedPaymentMethod(int method) {
            allowedPaymentMethods.add(method);
            return this;
        }

        public IsReadyToPayRequest build() {
            return IsReadyToPayRequest.this;
        }
    }
}
