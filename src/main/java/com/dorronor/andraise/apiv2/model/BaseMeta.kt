/*
 * Base for meta objects: Jackson collects JSON keys that no field maps into additionalProperties
 * and writes them back out.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore
import java.io.Serializable

abstract class BaseMeta : Serializable {
  @field:JsonAnySetter
  @field:JsonIgnore
  var additionalProperties: Map<String, Any> = HashMap()
    @JsonAnyGetter get
}
