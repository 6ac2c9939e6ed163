/*
 * Lighter brand shape from the search index, sharing the "brand" type and Brand's meta class but
 * mapping only name and instant config.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.instant.model.InstantConfig

/**
 * A Brand returned from the Search Index.
 */
@Type("brand")
class BrandSearchIndex : BaseResource() {

  @Relationship("instant_config")
  var instantConfig: InstantConfig? = null

  @JsonProperty("name")
  var name: String? = null

  @Meta
  var brandMeta: Brand.BrandMeta = Brand.BrandMeta()

  /**
   * Prefers the "icon" link, falls back to "instant_icon", and is null when there are no links or
   * neither link has an href.
   */
  override val iconUrl: String? get() {
    var iconUrl: String? = null
    val links = links
    if (links != null) {
      val iconLink = links.getLink("icon")
      iconUrl = iconLink?.href
      if (iconUrl == null) {
        iconUrl = links.getLink("instant_icon")?.href
      }
    }
    return iconUrl
  }

}
