/*
 * Converts auth methods to lowercase strings and back; fromString ignores case and logs, then
 * returns UNDEFINED, for unknown text.
 */
package com.dorronor.andraise.apiv2.model

import app.sdk.Logger3

enum class AuthMethod {
  PASSWORD, GOOGLE_SMART_LOCK_PASSWORD, FACEBOOK, PASSWORD_SIGNUP, REFRESH_TOKEN, UNDEFINED;

  override fun toString(): String {
    return name.lowercase()
  }

  companion object {
    fun fromString(method: String): AuthMethod {
      return try {
        valueOf(method.uppercase())
      } catch (e: IllegalArgumentException) {
        Logger3.log("Undefined AUTH_METHOD $method")
        UNDEFINED
      }
    }
  }
}
