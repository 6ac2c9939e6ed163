/*
 * Maps a JSON:API resource of type instant_config through Jackson property names and jasminb
 * relationship annotations, with brand, card_type, featured_brands and cash_back_config declared
 * as relationships. equals and hashCode extend BaseResource's versions with a shared subset of
 * fields, while shallowHashCode covers only the load, gifting and cash back fields and skips the
 * base class. The cover, icon and terms accessors each read one named entry from the inherited
 * links. The companion builds a sample instance from a raw resource and then swaps in a sample
 * brand.
 */
package com.dorronor.andraise.instant.model

import android.content.Context
import app.sdk.DeviceUtils
import app.sdk.ListUtils2
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.ObjectMapper
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource
import com.dorronor.andraise.apiv2.model.Brand
import java.io.IOException

/**
 * NON_NULL drops null properties on output, but the non-null defaults below (the booleans, the
 * empty terms key and the default CashBackConfig) are always written.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("instant_config")
class InstantConfig(
) : BaseResource() {
    @JsonProperty("brand")
    @Relationship("brand")
    var brand: Brand? = null

    @JsonProperty("card_type")
    @Relationship("card_type")
    var cardType: CardType? = null

    @JsonProperty("brand_name")
    var brandName: String? = null

    @JsonProperty("disclaimer")
    var disclaimer: String? = null

    @JsonProperty("enabled")
    var isEnabled = false

    @JsonProperty("fixed_params")
    var fixedParams: FixedParams? = null

    @JsonProperty("load_type")
    var loadType: String? = null

    @JsonProperty("variable_load_supported")
    var isVariableLoadSupported = false

    @JsonProperty("variable_params")
    var variableParams: VariableParams? = null

    @JsonProperty("search_keywords")
    var searchKeywords: List<String>? = null

    @JsonProperty("show_terms_before_review")
    var showTermsBeforeReview = false

    /**
     * Holds nested InstantConfig objects, so equals and hashCode recurse through every featured
     * entry.
     */
    @JsonProperty("featured_brands")
    @Relationship("featured_brands")
    var featuredBrands: List<InstantConfig>? = null

    @JsonProperty("gifting_supported")
    var giftingSupported: Boolean? = null

    /**
     * Defaults to an empty string rather than null, and is left out of equals and both hash codes.
     */
    @JsonProperty("card_type_key_for_terms_before_review")
    var cardTypeKeyForTermsBeforeReview = ""

    /**
     * Starts as a fresh CashBackConfig, so a config whose input lacks this field still compares
     * and hashes against that default object rather than null.
     */
    @JsonProperty("cash_back_config")
    @Relationship("cash_back_config")
    var cash_back_config: CashBackConfig? = CashBackConfig()

    /**
     * super.equals must pass before any field is checked. isVariableLoadSupported,
     * showTermsBeforeReview and cardTypeKeyForTermsBeforeReview are ignored, so configs differing
     * only in those count as equal.
     */
    override fun equals(obj: Any?): Boolean {
        if (!super.equals(obj))
            return false
        if (obj !is InstantConfig)
            return false

        val compareTo = obj as InstantConfig
        return compareTo.brandName == brandName &&
                compareTo.disclaimer == disclaimer &&
                compareTo.isEnabled == isEnabled &&
                compareTo.fixedParams == fixedParams &&
                compareTo.loadType == loadType &&
                compareTo.variableParams == variableParams &&
                compareTo.searchKeywords == searchKeywords &&
                compareTo.brand == brand &&
                compareTo.cardType == cardType &&
                compareTo.cash_back_config == cash_back_config &&
                compareTo.featuredBrands == featuredBrands &&
                compareTo.giftingSupported == giftingSupported
    }

    /**
     * Folds in the same fields that equals compares, so equal configs get equal hashes; a null
     * field adds 0, for example a null brandName turns a base hash h into 31*h.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (brandName?.hashCode() ?: 0)
        result = 31 * result + (disclaimer?.hashCode() ?: 0)
        result = 31 * result + isEnabled.hashCode()
        result = 31 * result + (fixedParams?.hashCode() ?: 0)
        result = 31 * result + (loadType?.hashCode() ?: 0)
        result = 31 * result + (variableParams?.hashCode() ?: 0)
        result = 31 * result + (searchKeywords?.hashCode() ?: 0)
        result = 31 * result + (brand?.hashCode() ?: 0)
        result = 31 * result + (cardType?.hashCode() ?: 0)
        result = 31 * result + (cash_back_config?.hashCode() ?: 0)
        result = 31 * result + (featuredBrands?.hashCode() ?: 0)
        result = 31 * result + (giftingSupported?.hashCode() ?: 0)
        return result
    }

    /**
     * Compute a hash code from the variable params, cash back config, load type,
     * fixed params and gifting flag only, without the super hash code
     */
    fun shallowHashCode(): Int {
        // Seeds with 31 instead of the super hash; with all five fields null the result is 31,
        // 961, 29791, 923521 and finally 28629151.
        var result = 31 + (variableParams?.hashCode() ?: 0)
        result = 31 * result + (cash_back_config?.hashCode() ?: 0)
        result = 31 * result + (loadType?.hashCode() ?: 0)
        result = 31 * result + (fixedParams?.hashCode() ?: 0)
        result = 31 * result + (giftingSupported?.hashCode() ?: 0)
        return result
    }

    /**
     * Reads the terms from the brand relationship only; cardType is not consulted, and a missing
     * brand gives null.
     */
    fun getCardTypeTerms(): String? {
        return if (brand != null) {
            brand!!.cardTypeTerms
        } else null
    }

    /**
     * Returns null both when there are no links at all and when the cover_image_url entry is
     * absent; the two accessors below follow the same lookup with their own keys.
     */
    fun getCoverImageUrl(): String? {
        val links = links
        if (links != null) {
            val link = links.getLink("cover_image_url")
            if (link != null) {
                return link.href
            }
        }
        return null
    }

    override val iconUrl: String? get() {
        val links = links
        if (links != null) {
            val link = links.getLink("icon_url")
            if (link != null) {
                return link.href
            }
        }
        return null
    }

    fun getTermsLink(): String? {
        val links = links
        if (links != null) {
            val link = links.getLink("terms")
            if (link != null) {
                return link.href
            }
        }
        return null
    }

    companion object {

        @JsonIgnore
        fun getMockedData(context: Context): InstantConfig? {

            var data: InstantConfig? = null

            val jsonData: String?

            try {

                jsonData = DeviceUtils.readRawResource(context, "instant_configs_uuid")
                data = ObjectMapper().readValue<InstantConfig>(jsonData, InstantConfig::class.java)

                // Overwrites whatever brand the resource contained with the sample brand.
                data.brand = Brand.getMockedData()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return data
        }
    }
}
