/*
 * A purchase entry that always subtracts from a total: the amount is stored as a positive
 * discount, and countTotal negates it.
 */
package com.rm.adsdk;

import android.text.TextUtils;

public final class PurchaseDiscount extends AbstractPurchaseItem {

    private final boolean is_discount = true;
    private static final String DESCRIPTION_DISCOUNT = "Discount";

    public PurchaseDiscount(final float Discount) {
        super();
        init(Discount, DESCRIPTION_DISCOUNT);
    }

    public PurchaseDiscount(final float Discount,
                            final String description) {
        super();
        // A null or empty description falls back to "Discount".
        init(Discount, TextUtils.isEmpty(description) ? DESCRIPTION_DISCOUNT : description);
    }

    private void init(final float Discount,
                      final String description) {
        // The sign is ignored: 5 and -5 both store 5 as discount, subtotal and total, and
        // countTotal then yields -5.
        setDiscount(Math.abs(Discount));
        setSubtotal(getDiscount());
        setTotal(getDiscount());
        setDescription(description);
    }

    @Override
    public float countTotal() {
        return getDiscount() * -1;
    }

    public boolean is_discount() {
        return is_discount;
    }
}
