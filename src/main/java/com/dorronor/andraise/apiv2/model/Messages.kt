/*
 * Holds Message objects as a JSON:API "messages" resource; the list starts empty, not null.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder("messages")
@Type("messages")
class Messages : BaseResource() {
    /**
     * Getters & Setters
     */
    var messages: List<Message> = ArrayList()
}
