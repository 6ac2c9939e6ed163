/*
 * JSON:API resource instant_list: a name plus an items relationship holding its InstantConfig
 * entries.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@Type("instant_list")
class InstantList : BaseResource() {

    @JsonProperty("name")
    var name: String? = null

    @Relationship("items")
    var configs: List<InstantConfig>? = null
}
