/*
 * Carries the cash_back_amount integer from a relationship meta block; InstantOrder fills it from
 * the cash_back_config meta.
 */
package com.dorronor.andraise.cart.instant.model;

import com.dorronor.andraise.apiv2.model.BaseMeta;

public class CashBackMeta extends BaseMeta {
    private int cash_back_amount;

    public int getCash_back_amount() {
        return cash_back_amount;
    }

    public void setCash_back_amount(int cash_back_amount) {
        this.cash_back_amount = cash_back_amount;
    }
}
