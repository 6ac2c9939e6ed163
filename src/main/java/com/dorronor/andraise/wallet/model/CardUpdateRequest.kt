/*
 * Request body of type "card" for updating a card, with nullable fields that are omitted when
 * unset. Unlike CardRequest, it has no balance attribute and sends balance only as a relationship,
 * alongside brand.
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
class CardUpdateRequest : BaseResource() {
    @JsonProperty("details")
    var details: CardDetailsRequest? = null

    @JsonProperty("name")
    var name: String? = null

    /**
     * Sent under the relationship name "balance". Leave it null to leave it out of the update.
     */
    @Relationship("balance")
    var balance: Balance? = null

    @Relationship("brand")
    var brand: Brand? = null

    companion object {
        // Always throws: no mocked request is provided
        val mockedData: CardUpdateRequest?
            get() {
                val card: CardUpdateRequest = CardUpdateRequest()

                return null!!
            }
    }
}
