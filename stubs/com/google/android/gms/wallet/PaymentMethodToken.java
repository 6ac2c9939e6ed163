// Stand-in for PaymentMethodToken of play-services-wallet, which the package registry does not
// serve. Only the token the app reads is here.
package com.google.android.gms.wallet;

import java.io.Serializable;

public final class PaymentMethodToken implements Serializable {
    private final int tokenizationType;
    private final String token;

    public PaymentMethodToken(int tokenizationType, String token) {
        this.tokenizationType = tokenizationType;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
