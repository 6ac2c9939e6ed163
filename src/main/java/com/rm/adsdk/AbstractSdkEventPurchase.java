/*
 * Base for purchase events that collects line items and purchase-level amounts and folds them into
 * a total just before the event is sent. The event type passed to the parent is fixed, while the
 * subtype given to the constructor is kept in purchase_type. send runs countTotal first, so the
 * JSON that the parent's send stores through toString already carries the computed subtotal and
 * total.
 */
package com.rm.adsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract purchase event.
 */
abstract class AbstractSdkEventPurchase extends AbstractSdkEvent {

    private final static String EVENT_TYPE = "purchase_event";

    private final long purchase_date;
    private final List<IPurchaseItem> purchase_items;
    protected final String purchase_type;

    private String purchase_currency;
    private String purchase_description;
    private String purchase_order_id;
    private float purchase_shipping;
    private String purchase_store;
    private float purchase_subtotal;
    private float purchase_tax;
    private float purchase_total;

    /**
     * Collect main purchase data.
     */
    AbstractSdkEventPurchase(Context context, String type) {
        // Every subclass records under the same event type, so the parent's first-event flag and
        // stored type do not distinguish purchase subtypes.
        super(context, EVENT_TYPE);
        purchase_type = type;
        // Seconds since the epoch, matching the parent's timestamp field.
        purchase_date = System.currentTimeMillis() / 1000;
        purchase_items = new ArrayList<>();
    }

    /**
     * Returns the list field itself, so subclasses add items to it directly.
     */
    protected List<IPurchaseItem> getPurchase_items() {
        return purchase_items;
    }

    /**
     * Adds the item totals to the purchase subtotal and fills the purchase total.
     */
    public Float countTotal() {
        for (IPurchaseItem item : purchase_items) {
            // Each item's countTotal also fills that item's own subtotal and total; the result is
            // added to whatever purchase_subtotal already holds.
            purchase_subtotal += item.countTotal();
        }
        // Example: item totals 10.5 and 4.5, with subtotal starting at 0, tax 1 and shipping 2,
        // give subtotal 15 and total 18.
        purchase_total = purchase_subtotal + purchase_tax + purchase_shipping;
        return purchase_total;
    }

    /**
     * Calculate total and send event.
     */
    @Override
    public void send() {
        // Totals must be filled before super.send serializes this object.
        countTotal();
        super.send();
    }

    public String getPurchase_currency() {
        return purchase_currency;
    }

    public long getPurchase_date() {
        return purchase_date;
    }

    public String getPurchase_description() {
        return purchase_description;
    }

    public String getPurchase_order_id() {
        return purchase_order_id;
    }

    public float getPurchase_shipping() {
        return purchase_shipping;
    }

    public String getPurchase_store() {
        return purchase_store;
    }

    public float getPurchase_subtotal() {
        return purchase_subtotal;
    }

    public float getPurchase_tax() {
        return purchase_tax;
    }

    public float getPurchase_total() {
        return purchase_total;
    }

    public String getPurchase_type() {
        return purchase_type;
    }

    public void setPurchase_currency(String purchase_currency) {
        this.purchase_currency = purchase_currency;
    }

    public void setPurchase_description(String purchase_description) {
        this.purchase_description = purchase_description;
    }

    public void setPurchase_order_id(String purchase_order_id) {
        this.purchase_order_id = purchase_order_id;
    }

    public void setPurchase_shipping(float purchase_shipping) {
        this.purchase_shipping = purchase_shipping;
    }

    public void setPurchase_store(String purchase_store) {
        this.purchase_store = purchase_store;
    }

    public void setPurchase_subtotal(float purchase_subtotal) {
        this.purchase_subtotal = purchase_subtotal;
    }

    public void setPurchase_tax(float purchase_tax) {
        this.purchase_tax = purchase_tax;
    }

    public void setPurchase_total(float purchase_total) {
        this.purchase_total = purchase_total;
    }

}
