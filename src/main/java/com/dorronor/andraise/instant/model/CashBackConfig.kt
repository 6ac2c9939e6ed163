/*
 * Models the "cash_back_config" resource: string dates, a reward percent, and card types taken
 * from a relationship. Equality chains BaseResource's check with every field, and hashCode mixes
 * the same fields. The mock holds a 25 percent reward and one empty CardType.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@Type("cash_back_config")
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(*arrayOf("end_date", "reward_percent", "start_date"))
class CashBackConfig : BaseResource() {
    @JsonProperty("end_date")
    var endDate: String? = null

    @JsonProperty("reward_percent")
    var rewardPercent: Double? = 0.0

    @JsonProperty("start_date")
    var startDate: String? = null

    /**
     * Filled from the "card_types" relationship, not from the attributes.
     */
    @Relationship("card_types")
    var cardTypes: List<CardType?>? = null

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        if (!super.equals(o)) return false
        val that = o as CashBackConfig
        // Compares the fields in order, stopping at the first difference. cardTypes uses List
        // equality, which compares elements pairwise with each CardType's equals.
        return if (endDate != that.endDate) false else if (rewardPercent != that.rewardPercent) false else if (startDate != that.startDate) false else cardTypes == that.cardTypes
    }

    override fun hashCode(): Int {
        // Uses the same four fields as equals on top of the base hash, with a null adding 0.
        var result = super.hashCode()
        result = 31 * result + if (endDate != null) endDate.hashCode() else 0
        result = 31 * result + if (rewardPercent != null) rewardPercent.hashCode() else 0
        result = 31 * result + if (startDate != null) startDate.hashCode() else 0
        result = 31 * result + if (cardTypes != null) cardTypes.hashCode() else 0
        return result
    }

    companion object {
        val mockedData: CashBackConfig
            get() {
                val cashBackConfig = CashBackConfig()
                // The dates stay null, so NON_NULL leaves them out when this mock is written.
                cashBackConfig.rewardPercent = 25.0
                val cardTypeDataList: MutableList<CardType?> = ArrayList()
                cardTypeDataList.add(CardType.mockedData)
                cashBackConfig.cardTypes = cardTypeDataList
                return cashBackConfig
            }
    }
}
