/*
 * String constants for Bundle parameter keys and values, with no state or logic. Most strings
 * equal their field names. Where they differ, the string, not the name, is the value callers get.
 */
package com.dorronor.andraise.tracking.model;

public class GTMEventBundleFields {
    public static final String error_code = "error_code";
    public static final String error_name = "error_name";
    public static final String experience = "experience";
    public static final String exact = "exact";
    /**
     * Hyphenated, like exact_pay, instant_fixed, exact_redemption and the others; the underscores
     * exist only in the Java names.
     */
    public static final String exact_brand_screen = "exact-brand-screen";
    public static final String exact_pay = "exact-pay";
    public static final String order_id = "order_id";
    /**
     * order_id and order_uuid are distinct keys, as are brand_name and brand_uuid below.
     */
    public static final String order_uuid = "order_uuid";
    public static final String sending_as_gift = "sending_as_gift";
    public static final String sending_as_scheduled_gift = "sending_as_scheduled_gift";
    public static final String screen_name = "screen_name";
    /**
     * nid and _nid are two different strings, told apart only by the leading underscore.
     */
    public static final String nid = "nid";
    public static final String _nid = "_nid";
    public static final String total_value = "total_value";
    public static final String raise_cash_applied = "raise_cash_applied";
    public static final String raise_cash_earned = "raise_cash_earned";
    public static final String discount_amount = "discount_amount";
    public static final String discount_percentage = "discount_percentage";
    public static final String instant_fixed = "instant-fixed";
    public static final String instant_variable = "instant-variable";
    public static final String brand_name = "brand_name";
    public static final String currency = "currency";
    public static final String items = "items";
    public static final String enabled = "enabled";
    public static final String disabled = "disabled";
    public static final String current_page = "current_page";
    public static final String target = "target";
    public static final String payment_method = "payment_method";
    public static final String method = "method";
    public static final String for_me = "for-me";
    /**
     * Holds a path, '/referral', rather than a name matching the field.
     */
    public static final String link_referral = "/referral";
    public static final String cash_back_percentage = " cash_back_percentage";
    public static final String max_discount_percentage = "max_discount_percentage";
    public static final String marketplace_percentage = "marketplace_percentage";
    public static final String raise_cash_percentage = "raise_cash_percentage";
    public static final String exact_redemption = "exact-redemption";
    public static final String exact_checkout = "exact-checkout";
    public static final String total_price = "total_price";
    public static final String total_quantity = "total_quantity";
    public static final String brand_uuid = "brand_uuid";
    public static final String remove_from_cart = "remove_from_cart";
    public static final String promo_code = "promo_code";
    /**
     * The two auth_method constants hold the bare values 'email' and 'facebook'.
     */
    public static final String auth_method_email = "email";
    public static final String auth_method_facebook = "facebook";
    public static final String order_in_review = "order_in_review";
    public static final String status = "status";



    /**
     * Hyphenated as 'send-a-gift', like for_me's 'for-me'.
     */
    public static final String send_a_gift = "send-a-gift";

    public static final String toggle = "toggle";

    public static final String target_url = "target_url";

    /**
     * The card_listing constants are four separate keys for a listing's type, uuid, price and
     * value.
     */
    public static final String card_listing_type = "card_listing_type";
    public static final String card_listing_uuid = "card_listing_uuid";
    public static final String card_listing_price = "card_listing_price";
    public static final String total_savings = "total_savings";
    public static final String card_listing_value = "card_listing_value";
    public static final String category_name = "category_name";


    public static final String mid ="mid";

    /**
     * The field is named platform but holds 'ump'.
     */
    public static final String platform = "ump";
}
