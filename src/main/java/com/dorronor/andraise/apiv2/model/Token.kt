/*
 * Auth token resource holding access and refresh tokens, with timestamps kept as strings, plus
 * server messages in meta. requiresRefresh decides from expiresAt alone whether a refresh is due.
 */
package com.dorronor.andraise.apiv2.model

import app.sdk.toDateTime
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Type
import org.joda.time.DateTime
import org.joda.time.Days

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("token")
class Token : BaseResource() {

    class TokenResponseMeta : BaseMeta() {
        @JsonProperty("messages")
        var messages: ArrayList<Message>? = null
    }

    @JsonProperty("email")
    private var email: String? = null
    @JsonProperty("access_token")
    var accessToken: String? = null
    @JsonProperty("created_at")
    var createdAt: String? = null
    @JsonProperty("expires_at")
    var expiresAt: String? = null
    @JsonProperty("issued_at")
    var issuedAt: String? = null
    @JsonProperty("refresh_token")
    var refreshToken: String? = null
    @JsonProperty("token_type")
    var tokenType: String? = null
    @Meta
    var meta: TokenResponseMeta? = null

    @JsonIgnore
    fun requiresRefresh(): Boolean {
        // A missing or unparseable expiresAt gives null, and that case falls through to returning
        // true.
        val dt = expiresAt.toDateTime()
        if (dt != null) {
            // Counts whole days from now until expiry. Expiry 36 hours ahead gives 1 and 20 hours
            // ahead gives 0, so both need a refresh. Expiry 3 days ahead gives 3, so no refresh. A
            // past expiry gives a negative count and needs a refresh.
            return Days.daysBetween(DateTime(), dt).days <= 1
        }
        return true
    }

    /**
     * Prints every field, including both token values in full.
     */
    override fun toString(): String {
        return "Token(email=$email, accessToken=$accessToken, createdAt=$createdAt, " +
                "expiresAt=$expiresAt, issuedAt=$issuedAt, refreshToken=$refreshToken, " +
                "tokenType=$tokenType, meta=$meta)"
    }
}
