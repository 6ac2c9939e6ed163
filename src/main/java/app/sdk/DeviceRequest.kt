package app.sdk

import android.os.Build
import org.json.JSONObject

/**
 * The body of a device request to the messaging SDK's server ({"device":{...}}), and the device
 * read back from its answer.
 */
internal class DeviceRequest(private val device: Device) {
    private val json = JSONObject()

    /** All that the server keeps of the device. */
    fun prepare(): DeviceRequest {
        json.put("platform", "Android")
        json.put("os_version", Build.VERSION.RELEASE)
        json.put("notifications_allowed", Device.getNotificationState())
        json.putOpt("push_token", device.getPushToken())
        json.putOpt("user_id", device.userId.get())
        json.putOpt("user_email", device.clientId.get())
        return this
    }

    /** Just the FCM token. */
    fun prepareWithToken(): DeviceRequest {
        json.put("push_token", device.getPushToken() ?: JSONObject.NULL)
        return this
    }

    fun json(): JSONObject = JSONObject().put("device", json)

    companion object {
        fun parse(device: Device, response: JSONObject): Device {
            val json = response.optJSONObject("device") ?: return device
            if (json.has("id")) device.setDeviceID(json.getString("id"))
            if (!json.isNull("push_token")) device.setPushToken(json.getString("push_token"))
            if (json.has("user_id")) device.userId.set(if (json.isNull("user_id")) null else json.getString("user_id"))
            if (json.has("user_email")) device.clientId.set(if (json.isNull("user_email")) null else json.getString("user_email"))
            return device
        }
    }
}
