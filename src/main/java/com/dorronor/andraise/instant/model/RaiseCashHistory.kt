/*
 * JSON:API resource of type cash_activity describing one cash activity entry: its type, an integer
 * amount, text dates and labels, expiration details, and relationships to a grantee and an order.
 * Every field is nullable and serialization skips nulls. JsonPropertyOrder fixes the first five
 * output fields; the expiration fields follow after them. toString prints every field, including
 * the private grantee.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource
import com.dorronor.andraise.apiv2.model.Order

@Type("cash_activity")
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("activity_type", "amount", "created_at", "description", "label")
class RaiseCashHistory(
) : BaseResource() {

    @JsonProperty("activity_type")
    var activityType: String? = null

    /**
     * A plain Int with no unit conversion in this class, so callers decide how to scale it for
     * display.
     */
    @JsonProperty("amount")
    var amount: Int? = null

    @JsonProperty("created_at")
    var createdAt: String? = null

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("label")
    var label: String? = null

    @JsonProperty("expiration_date")
    var expirationDate: String? = null

    @JsonProperty("expiration_label")
    var expirationLabel: String? = null

    @JsonProperty("expiration_state")
    var expiration_state: String? = null

    /**
     * Typed as BaseResource so any resource kind can fill it; it is private with no accessor and
     * is only read by toString.
     */
    @Relationship("grantee")
    private var grantee: BaseResource? = null

    @Relationship("order")
    var order: Order? = null

    /**
     * String fields are wrapped in single quotes and nulls print as text, e.g. a missing label
     * gives label='null'; grantee and order use their own toString.
     */
    override fun toString(): String {
        return "RaiseCashHistory{" +
                "activityType='" + activityType + '\''.toString() +
                ", amount=" + amount +
                ", createdAt='" + createdAt + '\''.toString() +
                ", description='" + description + '\''.toString() +
                ", label='" + label + '\''.toString() +
                ", expirationDate='" + expirationDate + '\''.toString() +
                ", expirationLabel='" + expirationLabel + '\''.toString() +
                ", expiration_state='" + expiration_state + '\''.toString() +
                ", grantee=" + grantee +
                ", order=" + order +
                '}'.toString()
    }
}
