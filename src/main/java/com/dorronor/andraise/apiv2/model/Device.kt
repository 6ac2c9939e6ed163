/*
 * Describes the device as a JSON:API "device" resource, which Jackson serializes with null fields
 * left out and keys in a fixed order. Every constructor delegates to the no-argument one, whose
 * init block asks Firebase for the messaging token and fills notificationToken whenever it
 * arrives. The companion builds either a live snapshot from the device and key helpers or a fixed
 * sample instance. Each access to either companion property builds a new object.
 */
package com.dorronor.andraise.apiv2.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.annotation.JsonPropertyOrder
import com.github.jasminb.jsonapi.annotations.Type
import com.google.firebase.messaging.FirebaseMessaging
import com.dorronor.andraise.app.RaisePlaces
import app.sdk.DeviceUtils
import app.sdk.KeyManager
import app.sdk.Logger3

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder(
    "name",
    "display",
    "fingerprint_token",
    "notification_token",
    "idfv",
    "idfa",
    "imei",
    "key")
@Type("device")
class Device() : BaseResource() {
    /**
     * Sets the id only after the init block has run, because a secondary constructor body runs
     * after the primary constructor.
     */
    constructor(id: String) : this() {
        this.id = id
    }

    @JsonProperty("name")
    var name: String? = null

    @JsonProperty("display")
    var display: List<Int>? = null

    @JsonProperty("fingerprint_token")
    var fingerprintToken: String? = null

    @JsonProperty("notification_token")
    var notificationToken: String? = null

    @JsonProperty("idfv")
    var idfv: String? = null

    @JsonProperty("idfa")
    var idfa: String? = null

    @JsonProperty("imei")
    var imei: String? = null

    @JsonProperty("key")
    var key: String? = null

    init {
        // The notification token arrives asynchronously from Firebase
        FirebaseMessaging.getInstance().token.addOnSuccessListener {
            // Runs only on success, and it can fire after a constructor body has already set
            // notificationToken, in which case it replaces that value.
            notificationToken = it
            Logger3.debug("Device set notificationToken $notificationToken")
        }
    }

    constructor(name: String, display: List<Int>, fingerprintToken: String, notificationToken: String, idfv: String, idfa: String, imei: String, key: String): this() {
        this.name = name
        this.display = display
        this.fingerprintToken = fingerprintToken
        this.notificationToken = notificationToken
        this.idfv = idfv
        this.idfa = idfa
        this.imei = imei
        this.key = key
    }

    companion object {
        /**
         * notificationToken is not set here, and idfv and idfa stay null, so with NON_NULL they
         * are left out of the JSON unless the Firebase callback has filled the token first.
         */
        @JvmStatic
        val actualDeviceData: Device
            get() = Device().also {
                it.name = DeviceUtils.getDeviceModel()
                it.display = DeviceUtils.getScreenInfo()
                it.fingerprintToken = KeyManager.getFingerprintToken()
                it.idfv = null
                it.imei = DeviceUtils.getDeviceId(RaisePlaces.getAppContext())
                it.key = KeyManager.getPublicKey()
            }

        @JvmStatic
        val mockedData: Device
            get() = Device(
                    "HTC M8 Phone",
                    listOf(750, 1334, 24),
                    "XBGLrpVUpOnmApAB5mJ1mMqHdchGTdMyeaoJAQd4sruoRy8uWgAOjhOgDXikvzF89Nsg",
                    "740f4707bebcf74f9b7c25d48e3358945f6aa01da5ddb387462c7eaf61bb78ad",
                    "0a7ee55a-f130-48d7-803c-4ea33e7f8821",
                    "234098dsflksdjfdsljfw09rsdjshdfh9wefw093f",
                    "aa2dd996-9cc8-414b-971b-3c556f52d275",
                    "ssh-ed25519 AAAAC3NzaC1lZDI1NTE5AAAAIAqks4C+deuubITcshKKifohAIKOHWxvYYhSydj0yJgZ"
            )
    }

}
