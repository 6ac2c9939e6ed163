/*
 * Carries a JSON:API "token" resource with email, auth token, names, phone, auth method, local
 * time, and a meta object holding the device. Null fields are left out of the output. The full
 * constructor fills every field, fixes the auth method to password, stamps the current local time
 * and attaches the device. The no-argument constructor only creates an empty meta.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Links
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Type
import app.sdk.DateFormatter

@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
        "email",
        "authToken",
        "first_name",
        "last_name",
        "phone",
        "local_time"
)
@Type("token")
class CreateUser {

    @Id
    @JsonProperty("id")
    private var id: String? = null

    @Links
    var links: com.github.jasminb.jsonapi.Links? = null

    /**
     * Its setter is private; both constructors assign it, and setMeta recreates it when it is
     * null.
     */
    @Meta
    var meta: TokenMeta? = null
        private set

    @JsonProperty("email")
    var email: String? = null

    @JsonProperty("auth_token")
    var authToken: String? = null

    @JsonProperty("first_name")
    var firstName: String? = null

    @JsonProperty("last_name")
    var lastName: String? = null

    @JsonProperty("phone")
    var phone: String? = null

    @JsonProperty("auth_method")
    var authMethod: String? = null

    @JsonProperty("local_time")
    var localTime: Any? = null
        /**
         * Only the full constructor assigns this, so an instance built with no arguments keeps it
         * null.
         */
        private set

    constructor() {
        meta = TokenMeta()
    }

    constructor(device: Device, email: String, authToken: String, firstName: String,
                lastName: String, phone: String) {
        this.meta = TokenMeta()
        this.email = email
        this.authToken = authToken
        this.firstName = firstName
        this.lastName = lastName
        this.phone = phone
        // The full constructor always records the password method; the setter remains public for
        // other methods.
        this.authMethod = AuthMethod.PASSWORD.toString()
        this.localTime = DateFormatter.currentLocalTime()
        setMeta(device)
    }

    fun setMeta(device: Device) {
        // Recreates meta when it is null so that the !! below cannot throw.
        if (meta == null) {
            meta = TokenMeta()
        }

        meta!!.device = device
    }

    class TokenMeta : BaseMeta() {
        var device: Device? = null
    }
}
