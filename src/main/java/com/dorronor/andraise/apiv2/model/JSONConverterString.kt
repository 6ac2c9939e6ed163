/*
 * Empty JSON:API "string" resource; unknown attributes are ignored when it is read.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Type

@Type("string")
@JsonIgnoreProperties(ignoreUnknown = true)
class JSONConverterString : BaseResource() {
}
