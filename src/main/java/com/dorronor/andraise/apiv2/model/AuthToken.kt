/*
 * Builds the JSON:API "token" resource, carrying either a login credential (email, method, token)
 * or a refresh token. Each secondary constructor stamps the current local time and puts the Device
 * into the meta block. Equality and hashing rest only on random, which both constructors set to 1.
 */
package com.dorronor.andraise.apiv2.model

import app.sdk.DateFormatter
import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Meta
import com.github.jasminb.jsonapi.annotations.Type

@JsonInclude(JsonInclude.Include.NON_NULL)
@Type("token")
data class AuthToken(

  val random: Long
): BaseResource() {
  @JsonProperty("email")
  var email: String? = null

  @JsonProperty("auth_method")
  var authMethod: String? = null

  @JsonProperty("auth_token")
  var auth_token: String? = null

  @JsonProperty("local_time")
  var localTime: String? = null

  /**
   * The method is stored as its lowercase name, e.g. GOOGLE_SMART_LOCK_PASSWORD becomes
   * "google_smart_lock_password".
   */
  constructor(email: String? = "", authMethod: AuthMethod, auth_token: String, device: Device) : this(1L) {
    this.email = email
    this.authMethod = authMethod.toString()
    this.auth_token = auth_token
    this.localTime = DateFormatter.currentLocalTime()
    this.meta.device = device
  }

  /**
   * Email stays null here, so NON_NULL inclusion leaves it out of the JSON.
   */
  constructor(refreshToken: String?, device: Device) : this(1L) {
    this.authMethod = AuthMethod.REFRESH_TOKEN.toString()
    this.auth_token = refreshToken
    this.localTime = DateFormatter.currentLocalTime()
    this.meta.device = device
  }

  /**
   * Throws if authMethod is null; unrecognised text yields UNDEFINED.
   */
  @get:JsonIgnore
  val authMethodEnum: AuthMethod
    get() = AuthMethod.fromString(authMethod!!)

  override fun equals(other: Any?): Boolean {
    if (this === other) {
      return true
    }
    if (other !is AuthToken) {
      return false
    }
    return random == other.random
  }

  override fun hashCode(): Int {
    return random.hashCode()
  }

  override fun toString(): String {
    return "AuthToken(random=$random, email=$email, authMethod=$authMethod, auth_token=$auth_token, localTime=$localTime, meta=$meta)"
  }

  /**
   * Serialized as the resource's JSON:API meta object.
   */
  @Meta
  val meta: TokenMeta = TokenMeta()

  class TokenMeta : BaseMeta() {
    var device: Device? = null
  }

}
