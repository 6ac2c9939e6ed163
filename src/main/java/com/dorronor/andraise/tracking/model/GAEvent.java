/*
 * Deprecated analytics event described by a category, an action, an optional label and optional
 * numbered custom dimensions. The constructor is package-private, so code outside this package
 * only uses the static constants. These are shared instances: calling setLabel or addToCustomDim
 * on, say, ADD_TO_CART changes what every later user of ADD_TO_CART sees.
 */
package com.dorronor.andraise.tracking.model;

import java.io.Serializable;
import java.util.HashMap;

@Deprecated
public class GAEvent implements Serializable {

    /**
     * Category strings shared by the Brand and Cart constants below.
     */
    public static final String BRAND = "Brand";
    public static final String CART = "Cart";

    public static final GAEvent BRAND_FILTER_CLICK = new GAEvent(BRAND, "Select Filter");

    public static final GAEvent ADD_TO_CART = new GAEvent(BRAND, "TapAddtoCart");
    /**
     * Filed under its own category rather than BRAND or CART.
     */
    public static final GAEvent ADD_TO_CART_ERROR = new GAEvent("AlertsAndErrors", "AddToCartError");

    public static final GAEvent SHOW_MINI_CART = new GAEvent(CART, "ShowMiniCart");
    public static final GAEvent TAP_OPEN_CART = new GAEvent(CART, "TapOpenCart");
    public static final GAEvent LOAD_CART = new GAEvent(CART, "LoadCart");
    public static final GAEvent TAP_CLOSE_CART = new GAEvent(CART, "DismissCart");
    public static final GAEvent TAP_EDIT_CART = new GAEvent(CART, "TapEditCart");
    public static final GAEvent REMOVE_FROM_CART = new GAEvent(CART, "TapRemoveCard");
    public static final GAEvent EDIT_ADDRESS = new GAEvent(CART, "EditAddress");
    public static final GAEvent TAP_EDIT_DONE_CART = new GAEvent(CART, "TapDonewithEditMode");
    public static final GAEvent TAP_CARD_TERMS = new GAEvent(CART, "TapCardTerms");
    public static final GAEvent TAP_RAISE_TERMS = new GAEvent(CART, "TapRaiseTerms");
    public static final GAEvent APPLY_PROMO = new GAEvent(CART, "ApplyPromoCode");
    public static final GAEvent REMOVE_PROMO = new GAEvent(CART, "RemovePromoCode");
    public static final GAEvent PROMO_VALID = new GAEvent(CART, "PromoResultShown");
    public static final GAEvent SELECT_PAYMENT = new GAEvent(CART, "SelectPaymentType");
    public static final GAEvent TAP_BUY = new GAEvent(CART, "TapBuy");
    public static final GAEvent ORDER_RESPONSE = new GAEvent(CART, "(API)SubmittedOrder");
    public static final GAEvent PURCHASE_COMPLETE = new GAEvent(CART, "PurchaseComplete");
    public static final GAEvent EXPIRED_CART = new GAEvent(CART, "CancelExpiredCart");
    public static final GAEvent SHOW_RECEIPT = new GAEvent(CART, "ShowReceipt");
    public static final GAEvent DISMISS_RECEIPT = new GAEvent(CART, "DismissReceipt");

    /**
     * Null until the first addToCustomDim, so getCustomDims returns null for an event never given
     * a dimension.
     */
    private HashMap<Integer, String> customDims;

    private String label;
    private String category;
    private String action;

    GAEvent(String category, String action) {
        this.category = category;
        this.action = action;
    }


    /**
     * Creates the map on first use. A repeated dimensionNumber replaces the earlier value: adding
     * 3 with 'a' and then 3 with 'b' leaves only 3 mapped to 'b'.
     */
    public void addToCustomDim(Integer dimensionNumber, String contentIdForBoostByUniversalGTMAnalyticsFields) {
        if (customDims == null) {
            customDims = new HashMap<>();
        }

        customDims.put(dimensionNumber, contentIdForBoostByUniversalGTMAnalyticsFields);
    }

    public String getAction() {
        return action;
    }

    public String getCategory() {
        return category;
    }

    public HashMap<Integer, String> getCustomDims() {
        return customDims;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Swaps in the given map by reference; passing null sends addToCustomDim back to creating a
     * fresh map.
     */
    public void setCustomDims(HashMap<Integer, String> customDimensions) {
        customDims = customDimensions;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        // customDims prints as 'null' when no dimension was added.
        return "GAEvent{" +
                "customDims=" + customDims +
                ", label='" + label + '\'' +
                ", category='" + category + '\'' +
                ", action='" + action + '\'' +
                '}';
    }
}
