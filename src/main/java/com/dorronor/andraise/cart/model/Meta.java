/*
 * Meta for the cash-back config link, adding cash_back_amount to BaseMeta and omitting it when
 * null; InstantOrderServerPost fills it from the order's cash-back meta.
 */
package com.dorronor.andraise.cart.model;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.dorronor.andraise.apiv2.model.BaseMeta;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "cash_back_amount"
})
public class Meta extends BaseMeta {

    // Boxed so that an unset amount is dropped from the JSON instead of being written as 0.
    @JsonProperty("cash_back_amount")
    private Long cashBackAmount;

    /**
     * @return The cashBackAmount
     */
    @JsonProperty("cash_back_amount")
    public Long getCashBackAmount() {
        return cashBackAmount;
    }


    /**
     * @param cashBackAmount The cash_back_amount
     */
    @JsonProperty("cash_back_amount")
    public void setCashBackAmount(Long cashBackAmount) {
        this.cashBackAmount = cashBackAmount;
    }

}
