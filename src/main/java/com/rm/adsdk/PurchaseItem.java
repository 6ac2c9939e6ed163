/*
 * Plain public purchase entry that adds nothing to its base class.
 */
package com.rm.adsdk;

public final class PurchaseItem extends AbstractPurchaseItem {

    public PurchaseItem() {
        super();
    }
}
