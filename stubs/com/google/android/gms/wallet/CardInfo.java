// Stand-in for CardInfo of play-services-wallet, which the package registry does not serve. Only
// the card description and billing address the app reads are here.
package com.google.android.gms.wallet;

import com.google.android.gms.identity.intents.model.UserAddress;

import java.io.Serializable;

public final class CardInfo implements Serializable {
    private final String cardDescription;
    private final transient UserAddress billingAddress;

    public CardInfo(String cardDescription, UserAddress billingAddress) {
        this.cardDescription = cardDescription;
        this.billingAddress = billingAddress;
    }

    /** e.g. "Visa •••• 1234". */
    public String getCardDescription() {
        return cardDescription;
    }

    public UserAddress getBillingAddress() {
        return billingAddress;
    }
}
