/*
 * "raise_payment_method" resource with no fields of its own; the second constructor only presets
 * the id.
 */
package com.dorronor.andraise.apiv2.model

import com.github.jasminb.jsonapi.annotations.Type

@Type("raise_payment_method")
class RaisePaymentMethod : BaseResource {

    @Suppress("unused")
    constructor()

    @Suppress("CanBeParameter")
    constructor(id: String) {
        this.id = id
    }
}
