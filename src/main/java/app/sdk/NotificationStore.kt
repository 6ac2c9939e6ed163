package app.sdk

import android.content.Context

/**
 * What the messaging SDK last told its server about the device's notifications.
 */
internal class NotificationStore(context: Context) {
    val notificationStatus = NotificationState(context)

    class NotificationState(context: Context) {
        private val prefs = context.getSharedPreferences("com.fentetec.mobile.sdk", Context.MODE_PRIVATE)

        /** The state last sent; null before the first. */
        fun fetchState(): Boolean? =
            if (prefs.contains("notifications_allowed")) prefs.getBoolean("notifications_allowed", false) else null

        fun saveState(state: Boolean) {
            prefs.edit().putBoolean("notifications_allowed", state).apply()
        }
    }
}
