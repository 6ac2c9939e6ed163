/*
 * Maps an order's credits, promo, subtotal and total paid from JSON with Jackson, each under the
 * key in its annotation. The amounts are boxed Integers, so a key missing from the JSON leaves its
 * getter returning null rather than 0, and callers that unbox must check first.
 */
package com.dorronor.andraise.cart.instant.model;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class Amounts {

    @JsonProperty("credits")
    private Integer credits;
    @JsonProperty("promo")
    private Integer promo;
    @JsonProperty("subtotal")
    private Integer subtotal;
    @JsonProperty("total_paid")
    private Integer totalPaid;
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<String, Object>();

    public Integer getCredits() {
        return credits;
    }

    public Integer getPromo() {
        return promo;
    }

    public Integer getSubtotal() {
        return subtotal;
    }

    public Integer getTotalPaid() {
        return totalPaid;
    }

    public void setCredits(Integer credits) {
        this.credits = credits;
    }

    public void setPromo(Integer promo) {
        this.promo = promo;
    }

    public void setSubtotal(Integer subtotal) {
        this.subtotal = subtotal;
    }

    public void setTotalPaid(Integer totalPaid) {
        this.totalPaid = totalPaid;
    }

}
