/*
 * Jackson and JSON:API model of a brand tip resource with an optional heading, description and
 * nested link; null fields are left out when written.
 */
package com.dorronor.andraise.merchantpage.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@JsonPropertyOrder("heading", "description", "detail_link")
@JsonInclude(JsonInclude.Include.NON_NULL)
@Type(value = "brand_tip")
class BrandTip : BaseResource() {
    @JsonProperty("heading")
    var heading: String? = null

    @JsonProperty("description")
    var description: String? = null

    @JsonProperty("detail_link")
    var detailLink: DetailLink? = null

    /**
     * The nested link is a plain object, not a resource; its field, getter and setter all map to
     * the label and target keys, and null values are omitted.
     */
    @JsonPropertyOrder("label", "target")
    @JsonInclude(JsonInclude.Include.NON_NULL)
    class DetailLink {
        @JsonProperty("label")
        @get:JsonProperty("label")
        @set:JsonProperty("label")
        var label: String? = null

        @JsonProperty("target")
        @get:JsonProperty("target")
        @set:JsonProperty("target")
        var target: String? = null
    }
}
