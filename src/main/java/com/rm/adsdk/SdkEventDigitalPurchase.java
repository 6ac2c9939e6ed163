/*
 * Purchase event of type digital that is created with a single item; getItem returns the first
 * list entry, or null if the inherited list is empty.
 */
package com.rm.adsdk;

import android.content.Context;

public final class SdkEventDigitalPurchase extends AbstractSdkEventPurchase {

    private final static String PURCHASE_TYPE_VALUE = "digital";

    public SdkEventDigitalPurchase(Context context, PurchaseItem item) {
        super(context, PURCHASE_TYPE_VALUE);
        this.getPurchase_items().add(item);
    }

    public PurchaseItem getItem() {
        return this.getPurchase_items().isEmpty() ? null : (PurchaseItem) this.getPurchase_items().get(0);
    }
}
