/*
 * Models a brand resource carried in JSON:API documents: Jackson names fill plain attributes,
 * relationships supply the linked fields and instant config, and resource meta fills a nested
 * BrandMeta with savings data. Helper getters turn links and meta into display values, defaulting
 * to null or empty strings. The companion round-trips a brand through a string with ApiClient's
 * resource converter.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.instant.model.InstantConfig
import app.sdk.ApiClient
import app.sdk.AppLogger

/**
 * A brand.
 */
@Type("brand")
class Brand : BaseResource {
  @JsonProperty("color")
  var color: String? = null

  @JsonProperty("created_at")
  var createdAt: String? = null

  /**
   * Card security code, card number (numberField) and UPC (upcField) inputs are each a separate
   * field resource linked by relationship.
   */
  @Relationship("csc_field")
  var cscField: BrandField? = null

  @JsonProperty("description")
  var description: String? = null

  @Relationship("instant_config")
  var instantConfig: InstantConfig? = null

  @JsonProperty("name")
  var name: String? = null

  @JsonProperty("name_legal")
  var nameLegal: String? = null

  @JsonProperty("name_sortable")
  var nameSortable: String? = null

  @Relationship("number_field")
  var numberField: BrandField? = null

  @JsonProperty("popularity")
  var popularity: Popularity? = null

  @JsonProperty("slug")
  var slug: String? = null

  @Relationship("upc_field")
  var upcField: BrandField? = null

  @JsonProperty("updated_at")
  var updatedAt: String? = null

  /**
   * Starts as an empty BrandMeta, so it is never null even when the document carries no meta.
   */
  @Meta
  var brandMeta: BrandMeta = BrandMeta()

  constructor()

  constructor(brandId: String) {
    id = brandId
  }

  /**
   * Equality rests on the base resource check plus instantConfig and brandMeta; names, slug, links
   * and the other attributes are not compared, and hashCode mixes the same parts.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other?.javaClass != javaClass) return false
    if (!super.equals(other)) return false

    other as Brand

    if (instantConfig != other.instantConfig) return false
    if (brandMeta != other.brandMeta) return false

    return true
  }

  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + (instantConfig?.hashCode() ?: 0)
    result = 31 * result + brandMeta.hashCode()
    return result
  }

  fun getAnnotationLabel(): String = brandMeta.annotation ?: ""

  /**
   * Relative path built from the id, for example id "42" gives "42/card_type_terms".
   */
  val cardTypeTerms: String get() = "$id/card_type_terms"

  fun getCoverURL(): String? {
    val links = this.links
    return links?.getLink("cover_image")?.href
  }

  fun isFavorite(): Boolean = false

  /**
   * True only when an instant config is attached and carries an id; a relationship object without
   * an id counts as unsupported.
   */
  fun isInstantSupported(): Boolean {
    val hasInstantConfig = this.instantConfig?.id != null

    return hasInstantConfig
  }

  fun getSavingsLabel(): String = brandMeta.savingsLabel ?: ""

  fun getTermsLink(): String? {
    val links = this.links
    return links?.getLink("terms")?.href
  }

  class BrandMeta : BaseMeta() {
    @JsonProperty("available")
    var available: Boolean = false

    @JsonProperty("cash_back")
    var cashBack: Double = 0.0

    @JsonProperty("savings")
    var savings: Double = 0.0

    @JsonProperty("savings_label")
    var savingsLabel: String? = ""
      get() = field ?: ""

    /**
     * Computed on every read and excluded from JSON; removes each " off" from the label, so "5.5%
     * off" becomes "5.5%".
     */
    @JsonIgnore
    var savingsLabelRaw: String = ""
      @JsonIgnore get() = savingsLabel?.replace(" off", "") ?: ""

    @JsonProperty("annotation")
    var annotation: String? = ""


    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false
      if (!super.equals(other)) return false

      other as BrandMeta

      // The label comparison reads through its getter, which maps null to "", so a null and an
      // empty label count as equal; Kotlin's nullable String equals extension handles a null
      // annotation.
      if (!savingsLabel.equals(other.savingsLabel)) return false
      if (!annotation.equals(other.annotation)) return false
      if (available != other.available) return false
      if (cashBack != other.cashBack) return false
      if (savings != other.savings) return false

      return true
    }

    override fun hashCode(): Int {
      var result = savingsLabel?.hashCode() ?: 0
      result = 31 * result + (savingsLabel?.hashCode() ?: 0)
      result = 31 * result + (annotation?.hashCode() ?: 0)
      result = 31 * result + available.hashCode()
      result = 31 * result + cashBack.hashCode()
      result = 31 * result + savings.hashCode()
      return result
    }
  }

  companion object {

    /**
     * Sample brand with only the meta label, name, slug, description and color set; id and
     * relationships stay null.
     */
    fun getMockedData(): Brand {
      var brand = Brand()
      var brandMeta = BrandMeta()
      brandMeta.savingsLabel = "5.5% off"
      brand.brandMeta = brandMeta
      brand.name = "Bed Bath Beyond"
      brand.slug = "bedbath"
      brand.description = "Walk through our stores and you never know what you\u2019ll find\u2026"
      brand.color = "273791"

      return brand
    }

    /**
     * Given a serialized String, deserialize it as a [Brand].
     * @param brandString The [Brand], in JSON format.
     * @return The deserialized [Brand].
     */
    fun getDeserializedAsBrand(brandString: String): Brand {
      return try {
        // The !! turns a document with no primary data into a NullPointerException, which sends it
        // to the same id fallback as a parse failure.
        ApiClient.getInstance().resourceConverter.readDocument(
            brandString.toByteArray(), Brand::class.java).get()!!
      } catch (e: Exception) {
        // Not a serialized brand: treat the string as a brand id.
        AppLogger.logMessage(Brand::class.java.simpleName + " was sent an id? ", false)
        // isNotLoaded flags that only the id is filled in.
        Brand().apply {
          id = brandString
          this.isNotLoaded = true
        }
      }
    }

    /**
     * Serialize an Instance of [Brand] into a String.
     * @param brand the [Brand] to serialize.
     * @return The serialized [Brand], as a String.
     */
    fun getSerializedAsString(brand: Brand): String? {
      try {
        // Wraps the brand as the primary data of a new document and decodes the converter's bytes
        // as UTF-8; any failure is logged and yields null.
        val serializedBrand = ApiClient.getInstance().resourceConverter.writeDocument(
            JSONAPIDocument(brand))
        return String(serializedBrand, charset = Charsets.UTF_8)
      } catch (e: Exception) {
        AppLogger.logException(e, e.message)
      }
      return null
    }
  }
}
