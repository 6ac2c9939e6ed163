/*
 * Reads the highest savings from brand savings meta and exposes them as a map keyed without UUIDs.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import app.sdk.StringHelper

/**
 * Brand savings.
 */
@Type("brand_savings")
class BrandSavings : BaseResource() {

  class BrandSavingsMeta : BaseMeta() {

    @JsonProperty("highest_savings")
    var set: MutableSet<MutableMap.MutableEntry<String, String>>? = null
      private set

    // Built lazily from the highest savings entries, keyed without UUIDs.
    var values: MutableMap<String, String> = LinkedHashMap()
      get() {
        // Filled only while empty, so an absent or empty set rebuilds it on each read; keys equal
        // after stripping keep the last value.
        if (field.isEmpty()) {
          field = HashMap()

          this.set?.forEach { (key, value) ->
            field.put(StringHelper.stripUUID(key), value)
          }
        }

        return field
      }
  }

}
