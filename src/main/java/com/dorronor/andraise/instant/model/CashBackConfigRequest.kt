/*
 * Declares a second "cash_back_config" resource that carries only a meta object, for use as a
 * request body.
 */
package com.dorronor.andraise.instant.model

import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Type
import com.dorronor.andraise.apiv2.model.BaseResource
import com.dorronor.andraise.cart.instant.model.CashBackMeta

@Type("cash_back_config")
class CashBackConfigRequest : BaseResource() {
    /**
     * The jsonapi converter maps this to the document meta section, not to attributes.
     */
    @Meta
    var cashBackMeta: CashBackMeta? = null
}
