/*
 * Event name strings, one constant each, with no state or logic. Most equal their field names, so
 * the field can be read as the text it yields. The exceptions are view_rp_home_screen,
 * view_exact_terms and rp_blacklisted_brand, whose strings differ from their names.
 */
package com.dorronor.andraise.tracking.model;

public class GTMEventNames {
    /**
     * facebook_login, facebook_sign_up and facebook_id_linked are names separate from plain login
     * and sign_up.
     */
    public static final String facebook_login = "facebook_login";
    public static final String view_welcome_screen = "view_welcome_screen";
    public static final String login_error = "login_error";
    /**
     * 'login' matches Firebase Analytics' predefined FirebaseAnalytics.Event.LOGIN. Likewise
     * sign_up, add_to_cart, add_payment_info and select_content match SIGN_UP, ADD_TO_CART,
     * ADD_PAYMENT_INFO and SELECT_CONTENT.
     */
    public static final String login = "login";
    public static final String android_app_index_search = "android_app_index_search";
    public static final String facebook_sign_up = "facebook_sign_up";
    public static final String facebook_id_linked = "facebook_id_linked";
    /**
     * view_rp_barcode_screen goes with click_view_barcode_rp and click_done_rp_barcode_screen,
     * three distinct names for the barcode screen.
     */
    public static final String view_rp_barcode_screen = "view_rp_barcode_screen";
    public static final String view_rp_brand_screen = "view_rp_brand_screen";
    public static final String add_to_favorites = "add_to_favorites";
    public static final String remove_from_favorites = "remove_from_favorites";
    public static final String click_continue_to_checkout_rp_gifting = "click_continue_to_checkout_rp_gifting";
    /**
     * The field says rp but the string says exact_pay: 'view_exact_pay_home_screen'.
     */
    public static final String view_rp_home_screen = "view_exact_pay_home_screen";
    public static final String click_banner = "click_banner";
    public static final String view_ump_screen = "view_ump_screen";
    public static final String click_ump_recommended_brand = "click_ump_recommended_brand";
    public static final String click_ump_last_section = "click_ump_last_section";
    public static final String click_log_out = "click_log_out";
    public static final String view_rp_cash_activity_screen = "view_rp_cash_activity_screen";
    public static final String click_cash_activity_rp = "click_cash_activity_rp";
    /**
     * Error names come in two shapes, rp_api_error and rp_error_ followed by a reason. The reasons
     * here are purchase limit, invalid amount and order canceled, with more further down.
     */
    public static final String rp_api_error = "rp_api_error";
    public static final String rp_error_purchase_limit = "rp_error_purchase_limit";
    public static final String rp_error_invalid_amount = "rp_error_invalid_amount";
    public static final String rp_error_order_canceled = "rp_error_order_canceled";
    public static final String click_view_barcode_rp = "click_view_barcode_rp";
    public static final String purchase_completed_rp = "purchase_completed_rp";
    public static final String click_done_rp_receipt_screen = "click_done_rp_receipt_screen";
    public static final String cart_dismissed_rp = "cart_dismissed_rp";
    public static final String view_rp_checkout_screen = "view_rp_checkout_screen";
    public static final String purchase_completed_rp_gift = "purchase_completed_rp_gift";
    public static final String rp_error_gifting_to_self = "rp_error_gifting_to_self";
    public static final String added_from_contacts_rp_gifting = "added_from_contacts_rp_gifting";
    public static final String click_done_rp_barcode_screen = "click_done_rp_barcode_screen";
    /**
     * android_cart_notification and android_app_index_search carry an android_ prefix that the
     * other names lack.
     */
    public static final String android_cart_notification = "android_cart_notification";
    public static final String view_rp_gifting_details_screen = "view_rp_gifting_details_screen";
    public static final String rp_error_invalid_recipient_email = "rp_error_invalid_recipient_email";
    public static final String select_content = "select_content";
    public static final String view_rp_receipt_screen = "view_rp_receipt_screen";
    /**
     * The exact receipt view has a plain name and a _pending_status variant, two distinct strings.
     */
    public static final String view_exact_receipt_screen = "view_exact_receipt_screen";
    public static final String view_exact_receipt_screen_pending_status = "view_exact_receipt_screen_pending_status";
    /**
     * The string carries a '_click' suffix that the field name lacks.
     */
    public static final String view_exact_terms = "view_exact_terms_click";
    public static final String view_exact_pay_onboarding_screen = "view_exact_pay_onboarding_screen";
    public static final String view_exact_pay_screen = "view_exact_pay_screen";
    public static final String view_receipt_screen_view = "view_receipt_screen_view";
    public static final String view_brand_screen = "view_brand_screen";
    /**
     * The click_brand_icon names differ only by screen suffix (exact pay home, exact pay search,
     * rp brand), as do the click_buy_now pair below.
     */
    public static final String click_brand_icon_exact_pay_home_screen = "click_brand_icon_exact_pay_home_screen";
    public static final String click_brand_icon_exact_pay_search_screen = "click_brand_icon_exact_pay_search_screen";
    public static final String click_brand_icon_rp_brand_screen = "click_brand_icon_rp_brand_screen";
    public static final String click_buy_now_exact_pay_brand_screen = "click_buy_now_exact_pay_brand_screen";
    public static final String click_buy_now_rp_brand_screen = "click_buy_now_rp_brand_screen";
    public static final String click_banner_exact_pay_home_screen = "click_banner_exact_pay_home_screen";
    public static final String rp_error_invalid_cash_back_amount = "rp_error_invalid_cash_back_amount";
    public static final String rp_error_invalid_points_amount = "rp_error_invalid_points_amount";
    /**
     * The string inserts 'from': 'rp_blacklisted_from_brand'.
     */
    public static final String rp_blacklisted_brand = "rp_blacklisted_from_brand";
    public static final String click_gifting_toggle_rp = "click_gifting_toggle_rp";
    public static final String click_apply_cash_toggle_rp = "click_apply_cash_toggle_rp";
    /**
     * sign_up and click_signup spell the word differently: 'signup' has no underscore.
     */
    public static final String sign_up = "sign_up";
    public static final String click_signup = "click_signup";
    public static final String google_smart_lock_login = "google_smart_lock_login";
    public static final String create_account_error = "create_account_error";
    public static final String view_name_collection_screen = "view_name_collection_screen";
    public static final String view_sms_verification_screen = "view_sms_verification_screen";
    public static final String view_phone_collection_screen = "view_phone_collection_screen";
    public static final String view_set_password_screen = "view_set_password_screen";
    public static final String view_email_collection_screen = "view_email_collection_screen";
    /**
     * Accessibility names come in on_launch and status_changed pairs for external keyboard,
     * generic, voice over and test; accessibility_status_changed stands alone without the ada_
     * prefix.
     */
    public static final String ada_external_keyboard_on_launch = "ada_external_keyboard_on_launch";
    public static final String ada_generic_on_launch = "ada_generic_on_launch";
    public static final String ada_voice_over_status_changed = "ada_voice_over_status_changed";
    public static final String ada_test_status_changed = "ada_test_status_changed";
    public static final String ada_external_keyboard_status_changed = "ada_external_keyboard_status_changed";
    public static final String ada_generic_status_changed = "ada_generic_status_changed";
    public static final String accessibility_status_changed = "accessibility_status_changed";
    public static final String ada_test_on_launch = "ada_test_on_launch";
    public static final String ada_voice_over_on_launch = "ada_voice_over_on_launch";
    public static final String add_to_cart = "add_to_cart";
    public static final String add_payment_info = "add_payment_info";
    /**
     * add_payment_method_error is a name separate from add_payment_info above.
     */
    public static final String add_payment_method_error = "add_payment_method_error";
    public static final String click_show_contacts_rp_gifting = "click_show_contacts_rp_gifting";
    /**
     * push_received and push_actuated are the two push names, and each equals its field name.
     */
    public static final String push_received = "push_received";
    public static final String push_actuated = "push_actuated";
}
