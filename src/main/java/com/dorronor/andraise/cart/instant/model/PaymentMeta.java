/*
 * Carries an integer amount from the payments relationship meta, which InstantOrder stores as
 * paymentMeta.
 */
package com.dorronor.andraise.cart.instant.model;

import com.dorronor.andraise.apiv2.model.BaseMeta;

public class PaymentMeta extends BaseMeta {
    int amount;

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
