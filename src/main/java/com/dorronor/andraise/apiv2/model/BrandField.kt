/*
 * Describes one input a brand asks for, such as card number, CSC or UPC, read from a JSON:API
 * "field" resource; every attribute is nullable, so required stays null rather than false when the
 * document omits it.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A brand field, such as a card number, CSC or UPC field.
 */
@Type("field")
class BrandField : BaseResource() {
  @JsonProperty("charset")
  var charset: String? = null

  @JsonProperty("display")
  var display: String? = null

  @JsonProperty("kind")
  var kind: String? = null

  @JsonProperty("name")
  var name: String? = null

  @JsonProperty("placeholder")
  var placeholder: String? = null

  @JsonProperty("required")
  var required: Boolean? = null

  @JsonProperty("tooltip")
  var tooltip: String? = null

  @JsonProperty("validation")
  var validation: String? = null

}
