package app.sdk

import android.content.Context
import androidx.core.app.NotificationManagerCompat
import java.util.concurrent.atomic.AtomicReference

/**
 * This device as the messaging SDK's server knows it: its id there (kept in the SDK's preferences),
 * its FCM token, and the user it is linked to.
 */
internal class Device {
    val userId = AtomicReference<String?>()
    val clientId = AtomicReference<String?>()
    val pushNotificationsId = AtomicReference<String?>()
    val advertisingId = AtomicReference<String?>()
    private val deviceId = AtomicReference<String?>(prefs()?.getString("device_id", null))
    private val pushToken = AtomicReference<String?>()

    fun hasDeviceID(): Boolean = deviceId.get() != null

    fun getDeviceID(): String? = deviceId.get()

    fun setDeviceID(id: String?) {
        deviceId.set(id)
        prefs()?.edit()?.putString("device_id", id)?.apply()
    }

    fun getPushToken(): String? = pushToken.get()

    fun setPushToken(token: String?) {
        pushToken.set(token)
    }

    companion object {
        /** The device last sent to or read from the server. */
        @JvmField
        val deviceHolder = AtomicReference<Device?>()

        fun getCachedDevice(): Device? = deviceHolder.get()

        /** Whether the user lets the app post notifications. */
        fun getNotificationState(): Boolean {
            val context = SdkCore.getInstance().context ?: return false
            return NotificationManagerCompat.from(context).areNotificationsEnabled()
        }

        private fun prefs() =
            SdkCore.getInstance().context?.getSharedPreferences("com.fentetec.mobile.sdk", Context.MODE_PRIVATE)
    }
}
