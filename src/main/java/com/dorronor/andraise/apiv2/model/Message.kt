/*
 * Maps one JSON:API "message" resource onto nullable fields, with a meta block that can carry a
 * verification code and a phone variable. Attributes that Jackson cannot match to a field go into
 * a map and are written back out on serialization, so they survive a read-and-write round trip.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("id", "status", "code", "title", "detail")
@Type("message")
class Message {
    /**
     * Getters & Setters
     */
    @JsonProperty("id")
    @Id
    var id: String? = null

    @JsonProperty("status")
    var status: String? = null

    @JsonProperty("code")
    var code: String? = null

    @JsonProperty("title")
    var title: String? = null

    @JsonProperty("detail")
    var detail: String? = null

    /**
     * Filled from the resource's meta object rather than from its attributes.
     */
    @Meta
    var meta: MessageMeta? = null

    class MessageMeta : BaseMeta() {
        @JsonProperty("verification_code")
        var verificationCode: String? = null

        @JsonProperty("variables")
        var variables: MetaVariables? = null
    }

    class MetaVariables {
        @JsonProperty("phone")
        var phone: String? = null
    }

    /**
     * Starts empty, and if the same name is set twice only the last value is kept.
     */
    @JsonIgnore
    private val additionalProperties: HashMap<String, Any> = HashMap()

    @JsonAnySetter
    fun setAdditionalProperty(name: String, value: Any) {
        additionalProperties[name] = value
    }

    @JsonAnyGetter
    fun getAdditionalProperties(): Map<String, Any> {
        return additionalProperties
    }
}
