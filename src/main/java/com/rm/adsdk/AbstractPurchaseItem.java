package com.rm.adsdk;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

abstract class AbstractPurchaseItem implements IPurchaseItem {

    private static final int CUSTOM_MAX_VALUE_LENGTH = 300;
    private static final int CUSTOM_MAX_NUMBER_OF_KEYS = 10;

    /**
     * Keys are stored lower-cased and trimmed, and every lookup normalises the same way, so "Size
     * " and "size" are one key.
     */
    private final Map<String, String> custom_fields = new HashMap<>();

    private String description;
    private float discount;
    private String product_id;
    private int quantity;
    private float shipping;
    private String sku;
    private float subtotal;
    private float tax;
    private float total;
    private float unit_price;

    public AbstractPurchaseItem() {}

    /**
     * Calculates and fills the purchased item subtotal and total.
     */
    @Override
    public float countTotal() {
        // Rounding comes after total is built from the unrounded subtotal. Example: unit_price
        // 2.5, quantity 3, discount 1, tax 0.52, shipping 1 -> subtotal 6.5, total 8.02.
        subtotal = unit_price * quantity - discount;
        total = subtotal + tax + shipping;
        // Keeps four decimals; rounding goes through double and Math.round(double), which returns
        // a long, so large amounts are not clamped.
        subtotal = (float) (Math.round(subtotal * 10000d) / 10000d);
        total = (float) (Math.round(total * 10000d) / 10000d);
        return total;
    }

    /**
     * Returns a previously set custom field.
     */
    public String getCustomField(String key) {
        // A null or empty key returns null, as an unknown key does.
        if (!TextUtils.isEmpty(key)) {
            return custom_fields.get(key.toLowerCase().trim());
        }
        return null;
    }

    /**
     * Extend purchased item data with additional key-value pair.
     * @param key key
     * @param value corresponding value (max length is 300 characters). Null or empty values are ignored.
     */
    public void setCustomField(String key, String value) {
        // An empty key or value is ignored and values are cut to 300 characters. Once 10 keys are
        // held, new keys are ignored; existing keys can still be updated.
        if (!TextUtils.isEmpty(value)
                && !TextUtils.isEmpty(key)
                && (custom_fields.size() < CUSTOM_MAX_NUMBER_OF_KEYS
                        || custom_fields.containsKey(key.toLowerCase().trim()))) {
            custom_fields.put(
                    key.toLowerCase().trim(),
                    value.substring(0, Math.min(CUSTOM_MAX_VALUE_LENGTH, value.length())));
        }
    }

    public String getDescription() {
        return description;
    }

    public float getDiscount() {
        return discount;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getQuantity() {
        return quantity;
    }

    public float getShipping() {
        return shipping;
    }

    public String getSku() {
        return sku;
    }

    public float getSubtotal() {
        return subtotal;
    }

    public float getTax() {
        return tax;
    }

    public float getTotal() {
        return total;
    }

    public float getUnit_price() {
        return unit_price;
    }

    public boolean isCustomFieldExists(String key) {
        return !TextUtils.isEmpty(key) && custom_fields.containsKey(key.toLowerCase().trim());
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setShipping(float shipping) {
        this.shipping = shipping;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public void setSubtotal(float subtotal) {
        this.subtotal = subtotal;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public void setUnit_price(float unit_price) {
        this.unit_price = unit_price;
    }

    /**
     * Standard toString using Gson.
     * @return item serialized as json
     */
    @Override
    public String toString() {
        return new Gson().toJson(this);
    }

}
