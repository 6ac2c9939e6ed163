/*
 * Password-reset request holding just the email; under NON_NULL, a null email is left out of the
 * JSON.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("reset_password")
class ResetPassword(email : String?) : BaseResource() {
    @JsonProperty("email")
    var email : String? = null

    init {
        this.email = email
    }
}
