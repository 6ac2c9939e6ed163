/*
 * JSON:API resource instant_homepage that groups InstantList relationships under lists and
 * InstantBanner relationships under banners, both null until set.
 */
package com.dorronor.andraise.instant.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@Type("instant_homepage")
class InstantHomepage : BaseResource() {
    @JsonProperty("lists")
    @Relationship("lists")
    var instantLists: List<InstantList>? = null

    @Relationship("banners")
    var instantBanners: List<InstantBanner>? = null
}
