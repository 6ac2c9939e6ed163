package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * JvmOverloads gives Java an overload without authenticationToken; both permission sets are always
 * required.
 */
data class LoginResult @JvmOverloads constructor(
  // The result access token returned by a login.
  val accessToken: AccessToken,
  // The result authentication token, if returned by a login.
  val authenticationToken: AuthenticationToken? = null,
  // The permissions that were recently granted by a user.
  val recentlyGrantedPermissions: Set<String>,
  // The permissions that were recently declined by a user.
  val recentlyDeniedPermissions: Set<String>
)
