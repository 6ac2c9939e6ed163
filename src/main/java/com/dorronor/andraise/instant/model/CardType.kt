/*
 * Models the JSON:API "card_type" resource. All attributes are nullable and are left out of
 * serialized output when null. Fields typed Any? let Jackson bind whatever JSON shape arrives.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@Type("card_type")
@JsonInclude(JsonInclude.Include.NON_NULL)
class CardType : BaseResource() {
    @JsonProperty("legacy_brand_uuid")
    var legacyBrandUuid: String? = null

    @JsonProperty("label")
    var label: String? = null

    @JsonProperty("url")
    var url: String? = null

    @JsonProperty("updated_at")
    var updatedAt: String? = null

    @JsonProperty("is_buyable")
    var isBuyable: Boolean? = null

    /**
     * As Any?, a JSON object binds to a map, an array to a list, and scalars to strings, numbers
     * or booleans.
     */
    @JsonProperty("barcode_kind")
    var barcodeKind: Any? = null

    @JsonProperty("barcode_expression")
    var barcodeExpression: Any? = null

    @JsonProperty("card_info_supported")
    var cardInfoSupported: Boolean? = null

    @JsonProperty("endorsement_url")
    var endorsementUrl: Any? = null

    @JsonProperty("add_to_account_url")
    var addToAccountUrl: Any? = null

    /**
     * Both the list and its elements may be null.
     */
    @JsonProperty("redemption_methods")
    var redemptionMethods: List<String?>? = null

    @JsonProperty("delivery_method")
    var deliveryMethod: String? = null

    @JsonProperty("redemption_instructions")
    var redemptionInstructions: String? = null

    @JsonProperty("is_default")
    var isDefault: Boolean? = null

    companion object {
        /**
         * Each read builds a new empty CardType, so two reads give distinct instances.
         */
        val mockedData: CardType
            get() {
                val cardType = CardType()
                return cardType
            }
    }
}
