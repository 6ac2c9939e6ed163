/*
 * Purchase event of type ecommerce that starts with no items; callers add items through
 * getPurchase_items, which this class declares public.
 */
package com.rm.adsdk;

import android.content.Context;

import java.util.List;

public final class SdkEventEcommercePurchase extends AbstractSdkEventPurchase {

    private final static String PURCHASE_TYPE_VALUE = "ecommerce";

    public SdkEventEcommercePurchase(Context context) {
        super(context, PURCHASE_TYPE_VALUE);
    }

    @Override
    public List<IPurchaseItem> getPurchase_items() {
        return super.getPurchase_items();
    }
}
