/*
 * User resource for store visits carrying email, push token and device type. Every construction,
 * including Jackson deserialisation, starts an asynchronous request for the Firebase messaging
 * token. The token is stored in fireUUID only when that request succeeds.
 */
package com.dorronor.andraise.apiv2.model

import app.sdk.Logger
import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Type
import com.google.firebase.messaging.FirebaseMessaging

@Type("user")
@JsonInclude(value = JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
        "email",
        "push_token",
        "device_type"
)
class StoreVisitUser : BaseResource() {

    @JsonProperty("email")
    var email: String? = null

    @JsonProperty("push_token")
    private var pushTokenField: String? = null

    /**
     * Defaults to "android", so it is always present even under NON_NULL.
     */
    @JsonProperty("device_type")
    var deviceType: String = "android"

    // The push token sent to the server is the Firebase messaging token
    @get:JsonProperty("push_token")
    val pushToken: String?
        get() = fireUUID

    /**
     * Null until the token request succeeds; pushToken reads it directly.
     */
    var fireUUID: String? = null
    var uuid: String? = null
    var optedIn = false

    /**
     * The success listener runs after the constructor has returned. A user serialised before then
     * has a null push token. No failure listener is attached, so a failed request leaves fireUUID
     * null.
     */
    init {
        val instanceId = FirebaseMessaging.getInstance().token
        instanceId.addOnSuccessListener { result ->
            fireUUID = result
            Logger.debug("Device set notificationToken $fireUUID")
        }
    }
    /**
     * Prints pushTokenField, which this class never assigns, not fireUUID.
     */
    override fun toString(): String {
        return "StoreVisitUser{" +
                "email='" + email + '\'' +
                ", pushToken='" + pushTokenField + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", Id='" + id + '\'' +
                '}'
    }
}
