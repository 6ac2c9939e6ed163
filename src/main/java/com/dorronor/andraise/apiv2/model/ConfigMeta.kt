/*
 * Maps application configuration from JSON: feature flags, password rules, a string table and
 * settings split into browse, checkout and named link sections. Each nested class mirrors one JSON
 * object. ConfigSettings resolves individual links by looking up the companion key constants in
 * its links map.
 */
package com.dorronor.andraise.apiv2.model

import androidx.core.view.ViewCompat
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import app.sdk.Logger3

class ConfigMeta : BaseMeta() {

    @JsonProperty("flags") var flags: ConfigFlags? = null
    @JsonProperty("password_rules") var passwordRules: List<PasswordRule>? = null
    @JsonProperty("settings") var settings: ConfigSettings? = null
    @JsonProperty("strings") var strings: Map<String, String>? = null

    class ConfigFlags {
        @JsonProperty("checkout_with_samsung_pay_enabled") var isSamsungPayEnabled: Boolean = false
        @JsonProperty("card_consolidation") var isDellCardConsolEnabled: Boolean = false
    }

    class PasswordRule : BaseMeta() {
        /**
         * Each rule instance receives a distinct view id when constructed; the id is never
         * serialized.
         */
        @JsonIgnore val layoutId: Int = ViewCompat.generateViewId()
        val labels: List<String>
            get() = label?.split("|") ?: emptyList()
        @JsonProperty("label") var label: String? = null
        @JsonProperty("message") var message: String? = null
        @JsonProperty("regex") var regex: String? = null
    }

    class ConfigSettings : BaseMeta() {
        @JsonProperty("browse") var browseSettings: BrowseSettings? = null
        @JsonProperty("checkout") var checkoutSettings: CheckoutSettings? = null
        @JsonProperty("links") var links: Map<String, String>? = null

        val cashTermsLink: String?
            get() = getLinkUrlByKey(KEY_RAISE_CASH_TERMS_OF_USE)

        val privacyPolicyLink: String?
            get() = getLinkUrlByKey(KEY_PRIVACY_POLICY)

        val termsLink: String?
            get() = getLinkUrlByKey(KEY_TERMS_OF_USE)

        fun getLinkUrlByKey(key: String): String? {
            return try {
                // A null links map makes !! throw, which is caught, logged and turned into null; a
                // key that is simply absent returns null without logging.
                links!![key]
            } catch (ex: Exception) {
                Logger3.i("Developer: key was not found :$key")
                null
            }
        }
    }

    class BrowseSettings : BaseMeta() {
        /**
         * Stays 0 when the JSON omits min_listings_to_download.
         */
        @JsonProperty("min_listings_to_download") var listingsPageSize: Int = 0
        @JsonProperty("raise_pay_minimum_version_android")
        var raisePayMinimumVersionAndroid: String? = null
        @JsonProperty("instant_homepage_uuid")
        var instantHomepageId: String? = null
    }

    class CheckoutSettings : BaseMeta() {
        @JsonProperty("days_to_defer_app_review")
        var daysToDeferAppReview: Int = 0
        @JsonProperty("states_supported")
        var USStateLabels: List<USStateLabel>? = null
    }

    class USStateLabel {
        @JsonProperty("label")
        var label: String? = null
        @JsonProperty("value")
        var value: String? = null
    }

    companion object {
        const val KEY_CHAT_BOT = "chat_bot"

        const val KEY_TERMS_OF_USE = "terms"
        const val KEY_PRIVACY_POLICY = "privacy_policy"
        const val KEY_RETURN_POLICY_AKA_1_YEAR_GUARANTEE = "return_policy"
        const val KEY_RAISE_CASH_TERMS_OF_USE = "raise_cash_terms"
        const val KEY_RAISE_CARD_TERMS_OF_USE = "raise_card_terms_of_use"
    }
}
