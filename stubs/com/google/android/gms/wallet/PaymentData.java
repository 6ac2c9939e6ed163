// Stand-in for PaymentData of play-services-wallet, which the package registry does not serve.
// Only the members the app reads are here. The payments client hands one back only when a test
// has set it paid with one (PaymentsClient.setPaid).
package com.google.android.gms.wallet;

import android.content.Intent;

import com.google.android.gms.identity.intents.model.UserAddress;

import java.io.Serializable;

public final class PaymentData implements Serializable {
    public static final String EXTRA_KEY = "com.google.android.gms.wallet.PaymentData";

    private final CardInfo cardInfo;
    private final PaymentMethodToken paymentMethodToken;
    private final transient UserAddress shippingAddress;
    private final String email;

    public PaymentData(CardInfo cardInfo, PaymentMethodToken paymentMethodToken, UserAddress shippingAddress,
                       String email) {
        this.cardInfo = cardInfo;
        this.paymentMethodToken = paymentMethodToken;
        this.shippingAddress = shippingAddress;
        this.email = email;
    }

    /** The payment data in a result intent, or null when there is none. */
    public static PaymentData getFromIntent(Intent data) {
        return data == null ? null : (PaymentData) data.getSerializableExtra(EXTRA_KEY);
    }

    public CardInfo getCardInfo() {
        return cardInfo;
    }

    public PaymentMethodToken getPaymentMethodToken() {
        return paymentMethodToken;
    }

    public UserAddress getShippingAddress() {
        return shippingAddress;
    }
}
