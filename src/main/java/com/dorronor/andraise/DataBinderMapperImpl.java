/*
 * Turns an Android layout resource id and an inflated root view into the matching ViewDataBinding
 * subclass, for 127 layouts. A static SparseIntArray, filled once when the class loads, maps each
 * R.layout id to a dense index from 1 to 127. getDataBinder looks the id up, requires the root
 * view to carry a tag, and passes the index to one of three switch methods that each cover up to
 * 50 indices. Each switch case compares the tag with the one string accepted for its layout, then
 * either builds the binding or throws IllegalArgumentException. Ids missing from the table yield
 * null.
 */
package com.dorronor.andraise;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.sdk.ContactOptionItemBinding;
import app.sdk.MyInfoActivityBinding;
import app.sdk.ItemCartBinding;
import app.sdk.ItemNotificationSettingsHeaderBinding;
import app.sdk.FragmentHomeScreenBinding;
import app.sdk.FragmentRaiseInstantResultBinding;
import app.sdk.SortFilterBinding;
import app.sdk.ActivityEnterPasscodeBinding;
import app.sdk.InstantHomepageBinding;
import app.sdk.CardDetailBinding;
import app.sdk.FingerprintDialogBinding;
import app.sdk.FrameLayoutDataBinding;
import app.sdk.ViewPaymentMethodHeaderBinding;
import app.sdk.ItemExploreListBrandBinding;
import app.sdk.ItemOrderReceiptBinding;
import app.sdk.FragmentInstantBinding;
import app.sdk.ViewCartCollapsedBinding;
import app.sdk.ActivityExactMainBinding;
import app.sdk.ActivityNotificationSettingsBinding;
import app.sdk.ActivityBrandsBinding;
import app.sdk.FilterBarBinding;
import app.sdk.ViewPaymentMethodRewardsFooterBinding;
import app.sdk.CheckedTextBinding;
import app.sdk.FilterCardBinding;
import app.sdk.FragmentInstantConfigListBinding;
import app.sdk.RecyclerLoadingBinding;
import app.sdk.ViewCartFooterBinding;
import app.sdk.ActivityAddPaymentMethodBinding;
import app.sdk.ActivityExactRedemptionBinding;
import app.sdk.FragmentBrandSearchResultBinding;
import app.sdk.ImageButtonBinding;
import app.sdk.CardDetailsBinding;
import app.sdk.CheckedItemBindingImpl;
import app.sdk.ItemCardBindingImpl;
import app.sdk.DialogLoginBinding;
import app.sdk.FragmentInstantReceiptBinding;
import app.sdk.ViewCheckoutGiftDetailsBinding;
import app.sdk.ActivityAddPersonalCardBinding;
import app.sdk.ActivityExploreBinding;
import app.sdk.InstantTutorialItemBinding;
import app.sdk.FragAddNumberBinding;
import app.sdk.FragmentCardActionSheetBinding;
import app.sdk.ViewDealsResultCellBinding;
import app.sdk.ActivityWelcomeBinding;
import app.sdk.PillBinding;
import app.sdk.BrandItemBinding;
import app.sdk.CashBackSectionBinding;
import app.sdk.NotificationTileCompactBinding;
import app.sdk.FragAddPasswordBinding;
import app.sdk.CardDetailBinding2;
import app.sdk.PromoEditBinding;
import app.sdk.LoginFormBinding;
import app.sdk.FragmentUmpBrandFiltersBinding;
import app.sdk.ActivityBrandTermsBinding;
import app.sdk.LoginBinding;
import app.sdk.ItemRedemptionDetailBinding;
import app.sdk.CashBackSectionStubBinding;
import app.sdk.ViewDeliveryTypeFilterBinding;
import app.sdk.ViewRecommendedForYouBinding;
import app.sdk.FragSignupEmailBinding;
import app.sdk.FragmentCardTypeFilterBinding;
import app.sdk.FragmentUpdateBalanceBinding;
import app.sdk.ToolbarFragmentBinding;
import app.sdk.InstantCheckoutGiftingBinding;
import app.sdk.ItemBrandCardTermsBinding;
import app.sdk.FragSignupNameBinding;
import app.sdk.DialogWalletSortingBinding;
import app.sdk.ActivityCartBinding;
import app.sdk.ActivityHelpdeskSendMessageBinding;
import app.sdk.ItemBrandFilterBinding;
import app.sdk.ItemInstantConfigBinding;
import app.sdk.ItemUmpBrandFilterBinding;
import app.sdk.FragmentEditBrandNameBinding;
import app.sdk.FragSignupNumberBinding;
import app.sdk.FragmentWalletUserCardsBinding;
import app.sdk.ActivityCashBinding;
import app.sdk.ActivityInlineLoginBinding;
import app.sdk.ViewSearchHistoryCellBinding;
import app.sdk.InstantConfigLargeTileBinding;
import app.sdk.ItemBrandSearchBinding;
import app.sdk.ItemInstantConfigDenomsBinding;
import app.sdk.ItemUmpFilterMultiSelectChildBinding;
import app.sdk.FragmentEnterPasscodeBinding;
import app.sdk.FragmentMeTabBinding;
import app.sdk.ActivitySelectPaymentsBinding;
import app.sdk.FragSignupPasswordBinding;
import app.sdk.PaymentCheckoutBinding;
import app.sdk.ItemBrandSearchResultCellBinding;
import app.sdk.ItemInstantConfigFeautredBrandBinding;
import app.sdk.ItemUmpFilterSingleSelectChildBinding;
import app.sdk.FragmentEnterVerificationCodeBinding;
import app.sdk.FragmentNotificationsListBinding;
import app.sdk.ActivitySettingsBinding;
import app.sdk.BrandListingBinding;
import app.sdk.BrandCardItemBinding;
import app.sdk.ItemListingStubBinding;
import app.sdk.ItemUmpListingBinding;
import app.sdk.ListingsContainerLayoutBinding;
import app.sdk.ItemDetailBinding;
import app.sdk.LoginFragmentBinding;
import app.sdk.FragmentOrderReceiptBinding;
import app.sdk.TutorialItemBinding;
import app.sdk.ViewPaymentAddmethodFooterBinding;
import app.sdk.RedemptionFragmentBinding;
import app.sdk.ItemCardDetailBinding;
import app.sdk.ItemNotificationSettingsAlertHeaderBinding;
import app.sdk.ItemUmpListingStubBinding;
import app.sdk.ListingsFooterBinding;
import app.sdk.ViewInstantCheckoutLineItemBinding;
import app.sdk.ActivityTabBinding;
import app.sdk.FragmentAddPersonalCardFormBinding;
import app.sdk.SimpleImageViewBinding;
import app.sdk.ViewAuthenticatorLayoutBinding;
import app.sdk.ViewPaymentFooterBinding;
import app.sdk.ActivityLoginBinding;
import app.sdk.ItemCardHeroBinding;
import app.sdk.ItemNotificationSettingsBinding;
import app.sdk.ItemUmpQuickFilterBinding;
import app.sdk.FragmentFbLoginBinding;
import app.sdk.FragmentRaiseDealsResultBinding;
import app.sdk.ViewInstantResultCellBinding;
import app.sdk.ActivityTransferBalanceBinding;
import app.sdk.FragmentAlertDialogBinding;
import app.sdk.DialogAddPaymentBinding;
import app.sdk.RedeemCardsHelpBinding;
import app.sdk.FragmentExactReceiptBinding;
import app.sdk.ExploreListBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Keys are R.layout resource ids and values are the case labels used by the three switch
     * methods, so each value must equal the case that builds that layout's binding. Values start
     * at 1 because SparseIntArray.get returns 0 for a missing key, which lets getDataBinder read 0
     * as "not in this mapper". Only the static initializer writes to this map; after class
     * initialization it is only read, and every instance shares it.
     */
    private static final SparseIntArray layoutIdToIndex;

    /**
     * Handles indices 1 to 50, the range getDataBinder routes here when (index - 1) / 50 is 0.
     * Each comparison puts the string literal first, so equals returns false for a tag that is not
     * a String, or that names another layout or suffix. In those cases the method throws rather
     * than building a binding for the wrong view tree. An index outside 1 to 50 reaches default
     * and returns null, and callers receive that null as the final result.
     */
    private final ViewDataBinding createBindingsGroup1(DataBindingComponent bindingComponent, View view, int index, Object tag) {
        switch (index) {
            // Index 1 is paired with R.layout.activity_add_payment_method in the static
            // initializer. If either number changes, both must change together, or this case will
            // compare the tag for a different layout and throw.
            case 1:
                // Only the exact tag with the "layout/" prefix and the "_0" suffix is accepted. A
                // root whose tag has the same layout name with any other suffix falls through to
                // the exception below.
                if ("layout/activity_add_payment_method_0".equals(tag)) {
                    return new ActivityAddPaymentMethodBinding(bindingComponent, view);
                }
                // Concatenation renders the tag through String.valueOf, so the message shows the
                // tag's toString. The tag cannot be null here, because getDataBinder rejects a
                // null tag before it dispatches.
                throw new IllegalArgumentException("The tag for activity_add_payment_method is invalid. Received: " + tag);
            case 2:
                if ("layout/activity_add_personal_card_0".equals(tag)) {
                    return new ActivityAddPersonalCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_personal_card is invalid. Received: " + tag);
            case 3:
                if ("layout/activity_brand_terms_0".equals(tag)) {
                    return new ActivityBrandTermsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_brand_terms is invalid. Received: " + tag);
            // The binding built for activity_brand_tips_terms is ToolbarFragmentBinding. Here and
            // in many later cases the class name does not echo the layout name, so only this
            // switch, not naming, ties a layout to its binding type.
            case 4:
                // The tag is checked against the layout name activity_brand_tips_terms, not
                // against anything derived from ToolbarFragmentBinding. Renaming the class leaves
                // this string alone, while renaming the layout resource changes it.
                if ("layout/activity_brand_tips_terms_0".equals(tag)) {
                    return new ToolbarFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_brand_tips_terms is invalid. Received: " + tag);
            case 5:
                if ("layout/activity_cart_0".equals(tag)) {
                    return new ActivityCartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cart is invalid. Received: " + tag);
            case 6:
                if ("layout/activity_cash_0".equals(tag)) {
                    return new ActivityCashBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_cash is invalid. Received: " + tag);
            case 7:
                if ("layout/activity_enter_passcode_0".equals(tag)) {
                    return new ActivityEnterPasscodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_enter_passcode is invalid. Received: " + tag);
            case 8:
                if ("layout/activity_exact_main_0".equals(tag)) {
                    return new ActivityExactMainBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_exact_main is invalid. Received: " + tag);
            case 9:
                if ("layout/activity_exact_redemption_0".equals(tag)) {
                    return new ActivityExactRedemptionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_exact_redemption is invalid. Received: " + tag);
            case 10:
                if ("layout/activity_explore_0".equals(tag)) {
                    return new ActivityExploreBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_explore is invalid. Received: " + tag);
            // Index 11, activity_forgot_password, builds LoginBinding. Changing the class here
            // changes the runtime type returned for every view inflated from this layout.
            case 11:
                if ("layout/activity_forgot_password_0".equals(tag)) {
                    return new LoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
            // activity_gift_details is bound with InstantCheckoutGiftingBinding; the class name
            // follows neither part of the layout name.
            case 12:
                if ("layout/activity_gift_details_0".equals(tag)) {
                    return new InstantCheckoutGiftingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_gift_details is invalid. Received: " + tag);
            case 13:
                if ("layout/activity_helpdesk_send_message_0".equals(tag)) {
                    return new ActivityHelpdeskSendMessageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_helpdesk_send_message is invalid. Received: " + tag);
            case 14:
                if ("layout/activity_inline_login_0".equals(tag)) {
                    return new ActivityInlineLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_inline_login is invalid. Received: " + tag);
            // activity_instant_checkout builds PaymentCheckoutBinding. Index 15 must match the put
            // for R.layout.activity_instant_checkout in the static block.
            case 15:
                if ("layout/activity_instant_checkout_0".equals(tag)) {
                    return new PaymentCheckoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_instant_checkout is invalid. Received: " + tag);
            // activity_instant_config_details builds BrandListingBinding, so anything that expects
            // that class for this screen depends on this case staying as it is.
            case 16:
                if ("layout/activity_instant_config_details_0".equals(tag)) {
                    return new BrandListingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_instant_config_details is invalid. Received: " + tag);
            // Index 17 maps activity_instant_redemption to RedemptionFragmentBinding, a class
            // whose name refers to a fragment although the layout name begins with activity.
            case 17:
                if ("layout/activity_instant_redemption_0".equals(tag)) {
                    return new RedemptionFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_instant_redemption is invalid. Received: " + tag);
            case 18:
                if ("layout/activity_login_0".equals(tag)) {
                    return new ActivityLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
            // activity_my_info is bound by MyInfoActivityBinding, which puts the words in a
            // different order from the layout name.
            case 19:
                if ("layout/activity_my_info_0".equals(tag)) {
                    return new MyInfoActivityBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_my_info is invalid. Received: " + tag);
            case 20:
                if ("layout/activity_notification_settings_0".equals(tag)) {
                    return new ActivityNotificationSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_notification_settings is invalid. Received: " + tag);
            case 21:
                if ("layout/activity_select_payments_0".equals(tag)) {
                    return new ActivitySelectPaymentsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_payments is invalid. Received: " + tag);
            case 22:
                if ("layout/activity_settings_0".equals(tag)) {
                    return new ActivitySettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            // Index 23, activity_shipping_address, returns LoginFragmentBinding; here too the name
            // of the built class gives no hint of the layout.
            case 23:
                if ("layout/activity_shipping_address_0".equals(tag)) {
                    return new LoginFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_shipping_address is invalid. Received: " + tag);
            case 24:
                if ("layout/activity_tab_0".equals(tag)) {
                    return new ActivityTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_tab is invalid. Received: " + tag);
            case 25:
                if ("layout/activity_transfer_balance_0".equals(tag)) {
                    return new ActivityTransferBalanceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_transfer_balance is invalid. Received: " + tag);
            // activity_ump builds InstantHomepageBinding. The other ump layouts, indices 68 and 98
            // to 103, use classes whose names keep the Ump part.
            case 26:
                if ("layout/activity_ump_0".equals(tag)) {
                    return new InstantHomepageBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_ump is invalid. Received: " + tag);
            // activity_user_browse_list builds ActivityBrandsBinding, and index 78,
            // item_browse_list_brand, builds BrandCardItemBinding for the matching list row
            // layout.
            case 27:
                if ("layout/activity_user_browse_list_0".equals(tag)) {
                    return new ActivityBrandsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_user_browse_list is invalid. Received: " + tag);
            // activity_wallet_brand_details builds CardDetailsBinding. Note the plural;
            // CardDetailBinding at index 45 and CardDetailBinding2 at index 49 are separate
            // classes.
            case 28:
                if ("layout/activity_wallet_brand_details_0".equals(tag)) {
                    return new CardDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_wallet_brand_details is invalid. Received: " + tag);
            case 29:
                if ("layout/activity_welcome_0".equals(tag)) {
                    return new ActivityWelcomeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_welcome is invalid. Received: " + tag);
            case 30:
                if ("layout/cash_back_section_0".equals(tag)) {
                    return new CashBackSectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cash_back_section is invalid. Received: " + tag);
            case 31:
                if ("layout/cash_back_section_stub_0".equals(tag)) {
                    return new CashBackSectionStubBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for cash_back_section_stub is invalid. Received: " + tag);
            case 32:
                if ("layout/dialog_add_payment_0".equals(tag)) {
                    return new DialogAddPaymentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_add_payment is invalid. Received: " + tag);
            // dialog_fingerprint_input builds FingerprintDialogBinding; the tag string keeps the
            // layout's own word order.
            case 33:
                if ("layout/dialog_fingerprint_input_0".equals(tag)) {
                    return new FingerprintDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_fingerprint_input is invalid. Received: " + tag);
            case 34:
                if ("layout/dialog_login_0".equals(tag)) {
                    return new DialogLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
            // dialog_promo builds PromoEditBinding.
            case 35:
                if ("layout/dialog_promo_0".equals(tag)) {
                    return new PromoEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_promo is invalid. Received: " + tag);
            case 36:
                if ("layout/dialog_wallet_sorting_0".equals(tag)) {
                    return new DialogWalletSortingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for dialog_wallet_sorting is invalid. Received: " + tag);
            case 37:
                if ("layout/frag_add_number_0".equals(tag)) {
                    return new FragAddNumberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frag_add_number is invalid. Received: " + tag);
            case 38:
                if ("layout/frag_add_password_0".equals(tag)) {
                    return new FragAddPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frag_add_password is invalid. Received: " + tag);
            case 39:
                if ("layout/frag_signup_email_0".equals(tag)) {
                    return new FragSignupEmailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_email is invalid. Received: " + tag);
            case 40:
                if ("layout/frag_signup_name_0".equals(tag)) {
                    return new FragSignupNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_name is invalid. Received: " + tag);
            case 41:
                if ("layout/frag_signup_number_0".equals(tag)) {
                    return new FragSignupNumberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_number is invalid. Received: " + tag);
            case 42:
                if ("layout/frag_signup_password_0".equals(tag)) {
                    return new FragSignupPasswordBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for frag_signup_password is invalid. Received: " + tag);
            case 43:
                if ("layout/fragment_add_personal_card_form_0".equals(tag)) {
                    return new FragmentAddPersonalCardFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_add_personal_card_form is invalid. Received: " + tag);
            case 44:
                if ("layout/fragment_alert_dialog_0".equals(tag)) {
                    return new FragmentAlertDialogBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_alert_dialog is invalid. Received: " + tag);
            // fragment_brand_detail builds CardDetailBinding. Three classes with near-identical
            // names appear in this switch, at indices 28, 45 and 49, each tied to a different
            // layout, so an edit to one case must not be copied to the others without checking the
            // tag.
            case 45:
                if ("layout/fragment_brand_detail_0".equals(tag)) {
                    return new CardDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_brand_detail is invalid. Received: " + tag);
            // fragment_brand_filters builds FilterBarBinding, while fragment_ump_brand_filters at
            // index 68 builds FragmentUmpBrandFiltersBinding.
            case 46:
                if ("layout/fragment_brand_filters_0".equals(tag)) {
                    return new FilterBarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_brand_filters is invalid. Received: " + tag);
            case 47:
                if ("layout/fragment_brand_search_result_0".equals(tag)) {
                    return new FragmentBrandSearchResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_brand_search_result is invalid. Received: " + tag);
            case 48:
                if ("layout/fragment_card_action_sheet_0".equals(tag)) {
                    return new FragmentCardActionSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_card_action_sheet is invalid. Received: " + tag);
            // fragment_card_redemption builds CardDetailBinding2, a separate class from the
            // CardDetailBinding built for index 45.
            case 49:
                if ("layout/fragment_card_redemption_0".equals(tag)) {
                    return new CardDetailBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_card_redemption is invalid. Received: " + tag);
            // Index 50 is the last one this method accepts: (50 - 1) / 50 is 0, so it lands here.
            // Index 51 gives (51 - 1) / 50 = 1 and goes to createBindingsGroup2.
            case 50:
                if ("layout/fragment_card_type_filter_0".equals(tag)) {
                    return new FragmentCardTypeFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_card_type_filter is invalid. Received: " + tag);
            // Unreachable for ids from the table, because getDataBinder only sends 1 to 50 here.
            // Any other index returns null instead of throwing.
            default:
                return null;
        }
    }

    /**
     * Handles indices 51 to 100. For example, index 100 gives (100 - 1) / 50 = 1, so it is routed
     * here and not to the third method. The tag rules and the null default are the same as in
     * createBindingsGroup1.
     */
    private final ViewDataBinding createBindingsGroup2(DataBindingComponent bindingComponent, View view, int index, Object tag) {
        switch (index) {
            // Index 51 is the lowest in this range: (51 - 1) / 50 is exactly 1.
            case 51:
                if ("layout/fragment_edit_brand_name_0".equals(tag)) {
                    return new FragmentEditBrandNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_brand_name is invalid. Received: " + tag);
            case 52:
                if ("layout/fragment_enter_passcode_0".equals(tag)) {
                    return new FragmentEnterPasscodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enter_passcode is invalid. Received: " + tag);
            case 53:
                if ("layout/fragment_enter_verification_code_0".equals(tag)) {
                    return new FragmentEnterVerificationCodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_enter_verification_code is invalid. Received: " + tag);
            case 54:
                // The tag string must be spelled exactly like the resource name in the table entry
                // R.layout.fragment_exact_reciept. That spelling differs from the binding class
                // name, so correcting either one on its own makes this case throw.
                if ("layout/fragment_exact_reciept_0".equals(tag)) {
                    return new FragmentExactReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_exact_reciept is invalid. Received: " + tag);
            case 55:
                if ("layout/fragment_explore_list_0".equals(tag)) {
                    // The class is named with its full package here because no import covers it;
                    // it binds fragment_explore_list.
                    return new app.sdk.RefreshListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_explore_list is invalid. Received: " + tag);
            case 56:
                if ("layout/fragment_fb_login_0".equals(tag)) {
                    return new FragmentFbLoginBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fb_login is invalid. Received: " + tag);
            case 57:
                if ("layout/fragment_home_screen_0".equals(tag)) {
                    return new FragmentHomeScreenBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_home_screen is invalid. Received: " + tag);
            case 58:
                if ("layout/fragment_instant_0".equals(tag)) {
                    return new FragmentInstantBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_instant is invalid. Received: " + tag);
            case 59:
                if ("layout/fragment_instant_config_list_0".equals(tag)) {
                    return new FragmentInstantConfigListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_instant_config_list is invalid. Received: " + tag);
            case 60:
                if ("layout/fragment_instant_receipt_0".equals(tag)) {
                    return new FragmentInstantReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_instant_receipt is invalid. Received: " + tag);
            case 61:
                // fragment_login builds LoginFormBinding. Indices 11, 23 and 61 build
                // LoginBinding, LoginFragmentBinding and LoginFormBinding for three different
                // layouts.
                if ("layout/fragment_login_0".equals(tag)) {
                    return new LoginFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            case 62:
                if ("layout/fragment_me_tab_0".equals(tag)) {
                    return new FragmentMeTabBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_me_tab is invalid. Received: " + tag);
            case 63:
                if ("layout/fragment_notifications_list_0".equals(tag)) {
                    return new FragmentNotificationsListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_notifications_list is invalid. Received: " + tag);
            case 64:
                if ("layout/fragment_order_receipt_0".equals(tag)) {
                    return new FragmentOrderReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_order_receipt is invalid. Received: " + tag);
            case 65:
                if ("layout/fragment_raise_deals_result_0".equals(tag)) {
                    return new FragmentRaiseDealsResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_raise_deals_result is invalid. Received: " + tag);
            case 66:
                if ("layout/fragment_raise_instant_result_0".equals(tag)) {
                    return new FragmentRaiseInstantResultBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_raise_instant_result is invalid. Received: " + tag);
            // fragment_search_my_cards builds RecyclerLoadingBinding.
            case 67:
                if ("layout/fragment_search_my_cards_0".equals(tag)) {
                    return new RecyclerLoadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_search_my_cards is invalid. Received: " + tag);
            case 68:
                if ("layout/fragment_ump_brand_filters_0".equals(tag)) {
                    return new FragmentUmpBrandFiltersBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_ump_brand_filters is invalid. Received: " + tag);
            case 69:
                if ("layout/fragment_update_balance_0".equals(tag)) {
                    return new FragmentUpdateBalanceBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_update_balance is invalid. Received: " + tag);
            case 70:
                if ("layout/fragment_wallet_user_cards_0".equals(tag)) {
                    return new FragmentWalletUserCardsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_wallet_user_cards is invalid. Received: " + tag);
            // googlepay_button builds FrameLayoutDataBinding.
            case 71:
                if ("layout/googlepay_button_0".equals(tag)) {
                    return new FrameLayoutDataBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for googlepay_button is invalid. Received: " + tag);
            case 72:
                if ("layout/instant_config_large_tile_0".equals(tag)) {
                    return new InstantConfigLargeTileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for instant_config_large_tile is invalid. Received: " + tag);
            case 73:
                if ("layout/instant_tutorial_item_0".equals(tag)) {
                    return new InstantTutorialItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for instant_tutorial_item is invalid. Received: " + tag);
            case 74:
                if ("layout/item_brand_card_terms_0".equals(tag)) {
                    return new ItemBrandCardTermsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_brand_card_terms is invalid. Received: " + tag);
            case 75:
                if ("layout/item_brand_filter_0".equals(tag)) {
                    return new ItemBrandFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_brand_filter is invalid. Received: " + tag);
            case 76:
                if ("layout/item_brand_search_0".equals(tag)) {
                    return new ItemBrandSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_brand_search is invalid. Received: " + tag);
            case 77:
                if ("layout/item_brand_search_result_cell_0".equals(tag)) {
                    return new ItemBrandSearchResultCellBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_brand_search_result_cell is invalid. Received: " + tag);
            // item_browse_list_brand builds BrandCardItemBinding, and item_recommended_brand at
            // index 96 builds BrandItemBinding; these are two different row classes.
            case 78:
                if ("layout/item_browse_list_brand_0".equals(tag)) {
                    return new BrandCardItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_browse_list_brand is invalid. Received: " + tag);
            case 79:
                if ("layout/item_card_detail_0".equals(tag)) {
                    return new ItemCardDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_card_detail is invalid. Received: " + tag);
            case 80:
                if ("layout/item_card_hero_0".equals(tag)) {
                    return new ItemCardHeroBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_card_hero is invalid. Received: " + tag);
            case 81:
                if ("layout/item_cart_0".equals(tag)) {
                    return new ItemCartBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_cart is invalid. Received: " + tag);
            case 82:
                if ("layout/item_explore_list_brand_0".equals(tag)) {
                    return new ItemExploreListBrandBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_explore_list_brand is invalid. Received: " + tag);
            // item_filter_multi_select_child builds CheckedTextBinding, while the ump variant at
            // index 99 builds ItemUmpFilterMultiSelectChildBinding. The two multi-select child
            // layouts do not share a binding class.
            case 83:
                if ("layout/item_filter_multi_select_child_0".equals(tag)) {
                    return new CheckedTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_filter_multi_select_child is invalid. Received: " + tag);
            // item_filter_single_select_child builds CheckedItemBindingImpl, a class whose name
            // carries the Impl suffix, unlike most of those built here.
            case 84:
                if ("layout/item_filter_single_select_child_0".equals(tag)) {
                    return new CheckedItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_filter_single_select_child is invalid. Received: " + tag);
            // item_fixed_denom builds PillBinding.
            case 85:
                if ("layout/item_fixed_denom_0".equals(tag)) {
                    return new PillBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_fixed_denom is invalid. Received: " + tag);
            case 86:
                if ("layout/item_instant_config_0".equals(tag)) {
                    return new ItemInstantConfigBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_instant_config is invalid. Received: " + tag);
            case 87:
                if ("layout/item_instant_config_denoms_0".equals(tag)) {
                    return new ItemInstantConfigDenomsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_instant_config_denoms is invalid. Received: " + tag);
            case 88:
                if ("layout/item_instant_config_feautred_brand_0".equals(tag)) {
                    return new ItemInstantConfigFeautredBrandBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_instant_config_feautred_brand is invalid. Received: " + tag);
            case 89:
                if ("layout/item_listing_stub_0".equals(tag)) {
                    return new ItemListingStubBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_listing_stub is invalid. Received: " + tag);
            case 90:
                if ("layout/item_notification_settings_0".equals(tag)) {
                    return new ItemNotificationSettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_settings is invalid. Received: " + tag);
            case 91:
                if ("layout/item_notification_settings_alert_header_0".equals(tag)) {
                    return new ItemNotificationSettingsAlertHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_settings_alert_header is invalid. Received: " + tag);
            case 92:
                if ("layout/item_notification_settings_header_0".equals(tag)) {
                    return new ItemNotificationSettingsHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_notification_settings_header is invalid. Received: " + tag);
            case 93:
                if ("layout/item_order_receipt_0".equals(tag)) {
                    return new ItemOrderReceiptBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_order_receipt is invalid. Received: " + tag);
            // item_quick_filter builds FilterCardBinding, while item_ump_quick_filter at index 103
            // builds ItemUmpQuickFilterBinding.
            case 94:
                if ("layout/item_quick_filter_0".equals(tag)) {
                    return new FilterCardBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_quick_filter is invalid. Received: " + tag);
            // item_raise_cash_activity builds ItemCardBindingImpl, a second class in this mapper
            // named with the Impl suffix.
            case 95:
                if ("layout/item_raise_cash_activity_0".equals(tag)) {
                    return new ItemCardBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_raise_cash_activity is invalid. Received: " + tag);
            // item_recommended_brand builds BrandItemBinding.
            case 96:
                if ("layout/item_recommended_brand_0".equals(tag)) {
                    return new BrandItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_recommended_brand is invalid. Received: " + tag);
            case 97:
                if ("layout/item_redemption_detail_0".equals(tag)) {
                    return new ItemRedemptionDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_redemption_detail is invalid. Received: " + tag);
            case 98:
                if ("layout/item_ump_brand_filter_0".equals(tag)) {
                    return new ItemUmpBrandFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ump_brand_filter is invalid. Received: " + tag);
            case 99:
                if ("layout/item_ump_filter_multi_select_child_0".equals(tag)) {
                    return new ItemUmpFilterMultiSelectChildBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ump_filter_multi_select_child is invalid. Received: " + tag);
            // Index 100 is the last in this range: (100 - 1) / 50 = 1. Index 101 gives 2 and moves
            // to createBindingsGroup3.
            case 100:
                if ("layout/item_ump_filter_single_select_child_0".equals(tag)) {
                    return new ItemUmpFilterSingleSelectChildBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ump_filter_single_select_child is invalid. Received: " + tag);
            // Returns null for any index outside 51 to 100; getDataBinder never sends one here.
            default:
                return null;
        }
    }

    /**
     * Handles indices 101 to 127. The formula in getDataBinder routes every index up to 150 here,
     * so layouts 128 to 150 can be added as new cases without touching the dispatcher. Index 151
     * would give (151 - 1) / 50 = 3. No branch exists for 3, so such an id would silently return
     * null until a fourth method and branch are added.
     */
    private final ViewDataBinding createBindingsGroup3(DataBindingComponent bindingComponent, View view, int index, Object tag) {
        switch (index) {
            // Index 101 is the lowest in this range: (101 - 1) / 50 = 2.
            case 101:
                if ("layout/item_ump_listing_0".equals(tag)) {
                    return new ItemUmpListingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ump_listing is invalid. Received: " + tag);
            case 102:
                if ("layout/item_ump_listing_stub_0".equals(tag)) {
                    return new ItemUmpListingStubBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ump_listing_stub is invalid. Received: " + tag);
            case 103:
                if ("layout/item_ump_quick_filter_0".equals(tag)) {
                    return new ItemUmpQuickFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for item_ump_quick_filter is invalid. Received: " + tag);
            case 104:
                if ("layout/listings_container_layout_0".equals(tag)) {
                    return new ListingsContainerLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listings_container_layout is invalid. Received: " + tag);
            case 105:
                if ("layout/listings_footer_0".equals(tag)) {
                    return new ListingsFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listings_footer is invalid. Received: " + tag);
            // listings_header builds SortFilterBinding, while listings_footer and
            // listings_container_layout at 105 and 104 build classes named after their layouts.
            case 106:
                if ("layout/listings_header_0".equals(tag)) {
                    return new SortFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for listings_header is invalid. Received: " + tag);
            case 107:
                if ("layout/notification_tile_compact_0".equals(tag)) {
                    return new NotificationTileCompactBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for notification_tile_compact is invalid. Received: " + tag);
            // referral_banner_line_item builds ImageButtonBinding.
            case 108:
                if ("layout/referral_banner_line_item_0".equals(tag)) {
                    return new ImageButtonBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for referral_banner_line_item is invalid. Received: " + tag);
            case 109:
                if ("layout/simple_image_view_0".equals(tag)) {
                    return new SimpleImageViewBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for simple_image_view is invalid. Received: " + tag);
            // terms_footer builds RedeemCardsHelpBinding.
            case 110:
                if ("layout/terms_footer_0".equals(tag)) {
                    return new RedeemCardsHelpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for terms_footer is invalid. Received: " + tag);
            case 111:
                if ("layout/tutorial_item_0".equals(tag)) {
                    return new TutorialItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for tutorial_item is invalid. Received: " + tag);
            case 112:
                if ("layout/view_authenticator_layout_0".equals(tag)) {
                    return new ViewAuthenticatorLayoutBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_authenticator_layout is invalid. Received: " + tag);
            case 113:
                if ("layout/view_cart_collapsed_0".equals(tag)) {
                    return new ViewCartCollapsedBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_cart_collapsed is invalid. Received: " + tag);
            case 114:
                if ("layout/view_cart_footer_0".equals(tag)) {
                    return new ViewCartFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_cart_footer is invalid. Received: " + tag);
            case 115:
                if ("layout/view_checkout_gift_details_0".equals(tag)) {
                    return new ViewCheckoutGiftDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_checkout_gift_details is invalid. Received: " + tag);
            case 116:
                if ("layout/view_deals_result_cell_0".equals(tag)) {
                    return new ViewDealsResultCellBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_deals_result_cell is invalid. Received: " + tag);
            case 117:
                if ("layout/view_delivery_type_filter_0".equals(tag)) {
                    return new ViewDeliveryTypeFilterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_delivery_type_filter is invalid. Received: " + tag);
            // view_instant_checkout_gifting_detail_line_item builds ItemDetailBinding, and the
            // next index, view_instant_checkout_line_item, builds a class named after its layout.
            case 118:
                if ("layout/view_instant_checkout_gifting_detail_line_item_0".equals(tag)) {
                    return new ItemDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_instant_checkout_gifting_detail_line_item is invalid. Received: " + tag);
            case 119:
                if ("layout/view_instant_checkout_line_item_0".equals(tag)) {
                    return new ViewInstantCheckoutLineItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_instant_checkout_line_item is invalid. Received: " + tag);
            case 120:
                if ("layout/view_instant_result_cell_0".equals(tag)) {
                    return new ViewInstantResultCellBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_instant_result_cell is invalid. Received: " + tag);
            case 121:
                if ("layout/view_payment_addmethod_footer_0".equals(tag)) {
                    return new ViewPaymentAddmethodFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_addmethod_footer is invalid. Received: " + tag);
            case 122:
                if ("layout/view_payment_footer_0".equals(tag)) {
                    return new ViewPaymentFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_footer is invalid. Received: " + tag);
            // view_payment_method_cell builds ContactOptionItemBinding, while its neighbours at
            // 124 and 125 build classes named after their layouts.
            case 123:
                if ("layout/view_payment_method_cell_0".equals(tag)) {
                    return new ContactOptionItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_method_cell is invalid. Received: " + tag);
            case 124:
                if ("layout/view_payment_method_header_0".equals(tag)) {
                    return new ViewPaymentMethodHeaderBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_method_header is invalid. Received: " + tag);
            case 125:
                if ("layout/view_payment_method_rewards_footer_0".equals(tag)) {
                    return new ViewPaymentMethodRewardsFooterBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_payment_method_rewards_footer is invalid. Received: " + tag);
            case 126:
                if ("layout/view_recommended_for_you_0".equals(tag)) {
                    return new ViewRecommendedForYouBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_recommended_for_you is invalid. Received: " + tag);
            // 127 is the highest index in the table, matching the last put in the static block and
            // the capacity passed to SparseIntArray.
            case 127:
                if ("layout/view_search_history_cell_0".equals(tag)) {
                    return new ViewSearchHistoryCellBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for view_search_history_cell is invalid. Received: " + tag);
            // Returns null for indices outside 101 to 127, including 128 to 150, until cases are
            // added for them.
            default:
                return null;
        }
    }

    static {
        // The capacity of 127 equals the number of puts below, so the backing arrays do not need
        // to grow while the table is filled. SparseIntArray keeps its keys sorted and finds them
        // by binary search, so lookups need no boxing of the int ids.
        SparseIntArray sparseIntArray = new SparseIntArray(127);
        // The local variable and the field refer to the same object; the first put goes through
        // the local and the rest through the field.
        layoutIdToIndex = sparseIntArray;
        // Values 1 to 127 are contiguous, and each appears once. If a value were used twice, two
        // layouts would share one case and one of them would always fail its tag check. If a key
        // were used twice, the later put would replace the earlier one.
        sparseIntArray.put(R.layout.activity_add_payment_method, 1);
        layoutIdToIndex.put(R.layout.activity_add_personal_card, 2);
        layoutIdToIndex.put(R.layout.activity_brand_terms, 3);
        // Pairs activity_brand_tips_terms with 4, which is why that layout builds
        // ToolbarFragmentBinding in case 4.
        layoutIdToIndex.put(R.layout.activity_brand_tips_terms, 4);
        layoutIdToIndex.put(R.layout.activity_cart, 5);
        layoutIdToIndex.put(R.layout.activity_cash, 6);
        layoutIdToIndex.put(R.layout.activity_enter_passcode, 7);
        layoutIdToIndex.put(R.layout.activity_exact_main, 8);
        layoutIdToIndex.put(R.layout.activity_exact_redemption, 9);
        layoutIdToIndex.put(R.layout.activity_explore, 10);
        layoutIdToIndex.put(R.layout.activity_forgot_password, 11);
        layoutIdToIndex.put(R.layout.activity_gift_details, 12);
        layoutIdToIndex.put(R.layout.activity_helpdesk_send_message, 13);
        layoutIdToIndex.put(R.layout.activity_inline_login, 14);
        layoutIdToIndex.put(R.layout.activity_instant_checkout, 15);
        layoutIdToIndex.put(R.layout.activity_instant_config_details, 16);
        layoutIdToIndex.put(R.layout.activity_instant_redemption, 17);
        layoutIdToIndex.put(R.layout.activity_login, 18);
        layoutIdToIndex.put(R.layout.activity_my_info, 19);
        layoutIdToIndex.put(R.layout.activity_notification_settings, 20);
        layoutIdToIndex.put(R.layout.activity_select_payments, 21);
        layoutIdToIndex.put(R.layout.activity_settings, 22);
        layoutIdToIndex.put(R.layout.activity_shipping_address, 23);
        layoutIdToIndex.put(R.layout.activity_tab, 24);
        layoutIdToIndex.put(R.layout.activity_transfer_balance, 25);
        layoutIdToIndex.put(R.layout.activity_ump, 26);
        layoutIdToIndex.put(R.layout.activity_user_browse_list, 27);
        layoutIdToIndex.put(R.layout.activity_wallet_brand_details, 28);
        layoutIdToIndex.put(R.layout.activity_welcome, 29);
        layoutIdToIndex.put(R.layout.cash_back_section, 30);
        layoutIdToIndex.put(R.layout.cash_back_section_stub, 31);
        layoutIdToIndex.put(R.layout.dialog_add_payment, 32);
        layoutIdToIndex.put(R.layout.dialog_fingerprint_input, 33);
        layoutIdToIndex.put(R.layout.dialog_login, 34);
        layoutIdToIndex.put(R.layout.dialog_promo, 35);
        layoutIdToIndex.put(R.layout.dialog_wallet_sorting, 36);
        layoutIdToIndex.put(R.layout.frag_add_number, 37);
        layoutIdToIndex.put(R.layout.frag_add_password, 38);
        layoutIdToIndex.put(R.layout.frag_signup_email, 39);
        layoutIdToIndex.put(R.layout.frag_signup_name, 40);
        layoutIdToIndex.put(R.layout.frag_signup_number, 41);
        layoutIdToIndex.put(R.layout.frag_signup_password, 42);
        layoutIdToIndex.put(R.layout.fragment_add_personal_card_form, 43);
        layoutIdToIndex.put(R.layout.fragment_alert_dialog, 44);
        layoutIdToIndex.put(R.layout.fragment_brand_detail, 45);
        layoutIdToIndex.put(R.layout.fragment_brand_filters, 46);
        layoutIdToIndex.put(R.layout.fragment_brand_search_result, 47);
        layoutIdToIndex.put(R.layout.fragment_card_action_sheet, 48);
        layoutIdToIndex.put(R.layout.fragment_card_redemption, 49);
        // 50 is the last value served by the first switch method; from the next line on, values
        // belong to createBindingsGroup2.
        layoutIdToIndex.put(R.layout.fragment_card_type_filter, 50);
        layoutIdToIndex.put(R.layout.fragment_edit_brand_name, 51);
        layoutIdToIndex.put(R.layout.fragment_enter_passcode, 52);
        layoutIdToIndex.put(R.layout.fragment_enter_verification_code, 53);
        layoutIdToIndex.put(R.layout.fragment_exact_reciept, 54);
        // Value 55 leads to the case that builds the fully qualified RefreshListBinding.
        layoutIdToIndex.put(R.layout.fragment_explore_list, 55);
        layoutIdToIndex.put(R.layout.fragment_fb_login, 56);
        layoutIdToIndex.put(R.layout.fragment_home_screen, 57);
        layoutIdToIndex.put(R.layout.fragment_instant, 58);
        layoutIdToIndex.put(R.layout.fragment_instant_config_list, 59);
        layoutIdToIndex.put(R.layout.fragment_instant_receipt, 60);
        layoutIdToIndex.put(R.layout.fragment_login, 61);
        layoutIdToIndex.put(R.layout.fragment_me_tab, 62);
        layoutIdToIndex.put(R.layout.fragment_notifications_list, 63);
        layoutIdToIndex.put(R.layout.fragment_order_receipt, 64);
        layoutIdToIndex.put(R.layout.fragment_raise_deals_result, 65);
        layoutIdToIndex.put(R.layout.fragment_raise_instant_result, 66);
        layoutIdToIndex.put(R.layout.fragment_search_my_cards, 67);
        layoutIdToIndex.put(R.layout.fragment_ump_brand_filters, 68);
        layoutIdToIndex.put(R.layout.fragment_update_balance, 69);
        layoutIdToIndex.put(R.layout.fragment_wallet_user_cards, 70);
        layoutIdToIndex.put(R.layout.googlepay_button, 71);
        layoutIdToIndex.put(R.layout.instant_config_large_tile, 72);
        layoutIdToIndex.put(R.layout.instant_tutorial_item, 73);
        layoutIdToIndex.put(R.layout.item_brand_card_terms, 74);
        layoutIdToIndex.put(R.layout.item_brand_filter, 75);
        layoutIdToIndex.put(R.layout.item_brand_search, 76);
        layoutIdToIndex.put(R.layout.item_brand_search_result_cell, 77);
        layoutIdToIndex.put(R.layout.item_browse_list_brand, 78);
        layoutIdToIndex.put(R.layout.item_card_detail, 79);
        layoutIdToIndex.put(R.layout.item_card_hero, 80);
        layoutIdToIndex.put(R.layout.item_cart, 81);
        layoutIdToIndex.put(R.layout.item_explore_list_brand, 82);
        layoutIdToIndex.put(R.layout.item_filter_multi_select_child, 83);
        layoutIdToIndex.put(R.layout.item_filter_single_select_child, 84);
        layoutIdToIndex.put(R.layout.item_fixed_denom, 85);
        layoutIdToIndex.put(R.layout.item_instant_config, 86);
        layoutIdToIndex.put(R.layout.item_instant_config_denoms, 87);
        layoutIdToIndex.put(R.layout.item_instant_config_feautred_brand, 88);
        layoutIdToIndex.put(R.layout.item_listing_stub, 89);
        layoutIdToIndex.put(R.layout.item_notification_settings, 90);
        layoutIdToIndex.put(R.layout.item_notification_settings_alert_header, 91);
        layoutIdToIndex.put(R.layout.item_notification_settings_header, 92);
        layoutIdToIndex.put(R.layout.item_order_receipt, 93);
        layoutIdToIndex.put(R.layout.item_quick_filter, 94);
        layoutIdToIndex.put(R.layout.item_raise_cash_activity, 95);
        layoutIdToIndex.put(R.layout.item_recommended_brand, 96);
        layoutIdToIndex.put(R.layout.item_redemption_detail, 97);
        layoutIdToIndex.put(R.layout.item_ump_brand_filter, 98);
        layoutIdToIndex.put(R.layout.item_ump_filter_multi_select_child, 99);
        // 100 closes the second method's range; the following entries, 101 and up, are served by
        // createBindingsGroup3.
        layoutIdToIndex.put(R.layout.item_ump_filter_single_select_child, 100);
        layoutIdToIndex.put(R.layout.item_ump_listing, 101);
        layoutIdToIndex.put(R.layout.item_ump_listing_stub, 102);
        layoutIdToIndex.put(R.layout.item_ump_quick_filter, 103);
        layoutIdToIndex.put(R.layout.listings_container_layout, 104);
        layoutIdToIndex.put(R.layout.listings_footer, 105);
        layoutIdToIndex.put(R.layout.listings_header, 106);
        layoutIdToIndex.put(R.layout.notification_tile_compact, 107);
        layoutIdToIndex.put(R.layout.referral_banner_line_item, 108);
        layoutIdToIndex.put(R.layout.simple_image_view, 109);
        layoutIdToIndex.put(R.layout.terms_footer, 110);
        layoutIdToIndex.put(R.layout.tutorial_item, 111);
        layoutIdToIndex.put(R.layout.view_authenticator_layout, 112);
        layoutIdToIndex.put(R.layout.view_cart_collapsed, 113);
        layoutIdToIndex.put(R.layout.view_cart_footer, 114);
        layoutIdToIndex.put(R.layout.view_checkout_gift_details, 115);
        layoutIdToIndex.put(R.layout.view_deals_result_cell, 116);
        layoutIdToIndex.put(R.layout.view_delivery_type_filter, 117);
        layoutIdToIndex.put(R.layout.view_instant_checkout_gifting_detail_line_item, 118);
        layoutIdToIndex.put(R.layout.view_instant_checkout_line_item, 119);
        layoutIdToIndex.put(R.layout.view_instant_result_cell, 120);
        layoutIdToIndex.put(R.layout.view_payment_addmethod_footer, 121);
        layoutIdToIndex.put(R.layout.view_payment_footer, 122);
        layoutIdToIndex.put(R.layout.view_payment_method_cell, 123);
        layoutIdToIndex.put(R.layout.view_payment_method_header, 124);
        layoutIdToIndex.put(R.layout.view_payment_method_rewards_footer, 125);
        layoutIdToIndex.put(R.layout.view_recommended_for_you, 126);
        // To add a layout, append its id here with value 128, add case 128 to createBindingsGroup3
        // with its tag check, and raise the initial capacity. A value above 150 would also need a
        // fourth switch method and a matching branch in getDataBinder.
        layoutIdToIndex.put(R.layout.view_search_history_cell, 127);
    }

    /**
     * The list returned here reaches the androidx data binding merged mapper. Layout ids this
     * class answers with null can then be resolved by the library's base adapters mapper. Each
     * call builds a new list and a new mapper instance.
     */
    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 1 matches the single dependency added below.
        ArrayList<DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    /**
     * Dispatches in three steps: id to index, tag check, then index to factory method. A null
     * return means the id is not one of the 127 listed layouts. For a listed id, the call either
     * builds the binding or throws, because of a missing tag or a tag that does not match.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id absent from the table gives 0, because SparseIntArray.get uses 0 as its default
        // value.
        int index = layoutIdToIndex.get(layoutId);
        // Unknown ids skip the tag check entirely, so a tagless root from some other layout gets
        // null here, not an exception.
        if (index > 0) {
            Object tag = view.getTag();
            // The null-tag check runs before dispatch, which is what lets the switch cases build
            // their error message without handling null.
            if (tag == null) {
                // A missing tag raises RuntimeException, while a present but mismatched tag raises
                // IllegalArgumentException inside the switch methods; code catching one type will
                // not catch the other.
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into groups of 50 per factory method
            int group = (index - 1) / 50;
            // Group 0 covers indices 1 to 50. For example, index 1 gives 0 / 50 = 0 and index 50
            // gives 49 / 50 = 0.
            if (group == 0) {
                return createBindingsGroup1(bindingComponent, view, index, tag);
            }
            // Group 1 covers indices 51 to 100. For example, 51 gives 50 / 50 = 1 and 100 gives 99
            // / 50 = 1.
            if (group == 1) {
                return createBindingsGroup2(bindingComponent, view, index, tag);
            }
            // Group 2 covers indices 101 to 150. The table currently reaches only 127, where 126 /
            // 50 = 2.
            if (group == 2) {
                return createBindingsGroup3(bindingComponent, view, index, tag);
            }
        }
        // Reached for ids missing from the table, and for any group number above 2, which no
        // current table value produces.
        return null;
    }

    /**
     * No layout in this table gets a binding through this overload; only the single-view
     * getDataBinder above constructs one.
     */
    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // This overload never builds a binding. It returns null for a null or empty array, for an
        // id not in the table, or when the first root has a tag. It throws only when the id is
        // known and the first root has no tag. Only views[0] is examined; later elements are not
        // read.
        if (views == null || views.length == 0 || layoutIdToIndex.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        // Uses the same exception type and message as the single-view overload's missing-tag case.
        throw new RuntimeException("view must have a tag");
    }
}
