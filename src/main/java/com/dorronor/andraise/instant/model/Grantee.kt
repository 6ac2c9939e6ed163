/*
 * Declares the "grantee" resource type with nothing beyond BaseResource.
 */
package com.dorronor.andraise.instant.model

import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource

@Type("grantee")
class Grantee : BaseResource()
