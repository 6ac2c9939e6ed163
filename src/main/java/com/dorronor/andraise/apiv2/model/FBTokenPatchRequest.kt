/*
 * Builds the body of a JSON:API "token" patch, where the patch type passed to the constructor
 * decides which field to fill. A password patch sets auth_token and auth_method together, while a
 * phone patch stores the normalized number. Fields that are not filled stay null, and local_time
 * gets the current time on every instance.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonProperty
import com.github.jasminb.jsonapi.annotations.Type
import app.sdk.DateFormatter
import app.sdk.Logger3
import app.sdk.normalizePhoneNumber

@Type("token")
class FBTokenPatchRequest(key: UserPatchType, value: String) : BaseResource() {
    @JsonProperty("auth_token")
    private var auth_token: String? = null

    @JsonProperty("auth_method")
    private var auth_method: String? = null

    @JsonProperty("phone")
    private var phone: String? = null

    @JsonProperty("local_time")
    private val local_time: String

    init {
        when (key) {
            UserPatchType.PASSWORD_PATCH -> {
                setAuthToken(value)
                auth_method = AuthMethod.PASSWORD.toString()
            }
            UserPatchType.PHONE_PATCH -> setPhone(value)
            else -> Logger3.warn("Developer, you didn't handle case " + key.name + " in " + FBTokenPatchRequest::class.java.simpleName)
        }
        local_time = DateFormatter.getNowInISO8601DateTimeFormat()
    }

    fun setAuthToken(auth_token: String) {
        this.auth_token = auth_token
    }

    fun setPhone(phone: String) {
        // Stores the value returned by normalizePhoneNumber, not the string as given.
        this.phone = phone.normalizePhoneNumber()
    }

    @Suppress("EnumEntryName")
    enum class UserPatchType {
        PASSWORD_PATCH,
        PHONE_PATCH
    }
}
