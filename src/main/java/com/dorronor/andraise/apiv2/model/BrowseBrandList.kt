/*
 * Models a named list of brands from a JSON:API "list" resource, with its items relationship
 * filled as Brand objects and a display limit taken from relationship meta. Equality and hashing
 * use the base resource check, the brands and updatedAt.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.RelationshipMeta
import com.github.jasminb.jsonapi.annotations.Type

@Type("list")
class BrowseBrandList : BaseResource() {

  @RelationshipMeta("lists")
  var browseBrandListMeta: BrowseBrandListMeta? = null

  @JsonProperty("caption")
  var caption: String? = null

  @JsonProperty("created_at")
  var createdAt: String? = null

  @JsonProperty("description")
  var description: String? = null

  @JsonProperty("name")
  var name: String? = null

  @JsonProperty("updated_at")
  var updatedAt: String? = null

  @Relationship("items")
  var brands: List<Brand> = emptyList()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false
    if (!super.equals(other)) return false

    other as BrowseBrandList

    if (brands != other.brands) return false
    if (updatedAt != other.updatedAt) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (updatedAt?.hashCode() ?: 0)
    result = 31 * result + brands.hashCode()
    return result
  }

  fun getHeaderURL(): String? {
    // Any exception, such as from absent links, returns null instead of propagating.
    return try {
      links!!.getLink("header_image").href
    } catch (e: Exception) {
      null
    }
  }

  /**
   * 999 applies only when there is no meta at all; a meta object that sets no count gives its
   * initial 12.
   */
  fun getMaxDisplayCount(): Int {
    return browseBrandListMeta?.maxDisplayCount ?: 999
  }

  override fun toString(): String {
    return "BrowseBrandList(browseBrandListMeta=$browseBrandListMeta, caption=$caption, createdAt=$createdAt, description=$description, name=$name, updatedAt=$updatedAt, brands=$brands)"
  }

  class BrowseBrandListMeta : BaseMeta() {
    var maxDisplayCount = 12
  }

  @JsonIgnore
  fun getMockedData(): BrowseBrandList = BrowseBrandList().apply {
    caption = "Test browse brand list caption"
    name = "Test name"
    description = "Test description"
  }

}
