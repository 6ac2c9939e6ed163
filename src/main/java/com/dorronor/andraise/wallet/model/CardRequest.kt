/*
 * Request body of type "card" for creating a card. Every field is nullable, and unset fields are
 * dropped from the JSON. Details are nested as a CardDetailsRequest, and brand is sent as a
 * relationship.
 */
package com.dorronor.andraise.wallet.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource
import com.dorronor.andraise.apiv2.model.Brand

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("card")
class CardRequest() : BaseResource() {
    @JsonProperty("details")
    var details: CardDetailsRequest? = null

    @JsonProperty("name")
    var name: String? = null

    /**
     * Has the same "balance" name as balanceRelationship. This one is a plain attribute, and the
     * other is a JSON:API relationship.
     */
    @JsonProperty("balance")
    var balanceAttribute: BalanceAttribute? = null

    @Relationship("balance")
    var balanceRelationship: Balance? = null

    @Relationship("brand")
    var brand: Brand? = null

    companion object {
        // Always throws: no mocked request is provided
        val mockedData: CardRequest?
            get() {
                val card: CardRequest = CardRequest()

                return null!!
            }
    }
}
