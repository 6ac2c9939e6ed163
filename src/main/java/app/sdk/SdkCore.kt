package app.sdk

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fentetec.mobile.sdk.NotificationBundle
import com.fentetec.mobile.sdk.internal.b.b
import com.fentetec.mobile.sdk.internal.b.o
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The core of the messaging SDK (com.fentetec.mobile.sdk): started once by startEngine from the
 * Application with the app's API key. It keeps the request queue (a coroutine scope, and a channel
 * of jobs run one after another), the session tracker with its event store, the notification
 * settings and the in-app message receivers, and builds the notifications of push messages.
 */
internal open class SdkCore {

    companion object {
        @JvmField
        var instance: SdkCore? = null

        fun getInstance(): SdkCore = instance ?: SdkCore().also { instance = it }
    }

    @JvmField val logger = SdkLogger()
    @JvmField val queue: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    @JvmField val channels = Channel<Job>(Channel.UNLIMITED)
    @JvmField var isStarted = false
    @JvmField var apiKey: String? = null
    @JvmField var context: Context? = null
    @JvmField var sessionTracker: SessionTracker? = null
    @JvmField var tapHandler: TapHandler? = null
    @JvmField val notifications = Notifications()

    private var notificationConfig: NotificationConfig? = null
    private val intentFactory = IntentFactory()
    private val inAppReceiver = b()
    private val inAppTapReceiver = o()

    /** Started, with an API key to sign requests with. */
    val isReady: Boolean
        get() = isStarted && !apiKey.isNullOrEmpty()

    fun coroutineScope(): CoroutineScope = queue

    fun executor(): CoroutineScope = queue

    fun getNotificationConfig(): NotificationConfig = notificationConfig!!

    fun getIntentFactory(): IntentFactory = intentFactory

    /** Starts the SDK on the main thread; again for a new Application (as tests make). */
    fun startEngine(context: Context, apiKey: String) {
        val app = context.applicationContext as Application
        (this.context as? Application)?.let { old ->
            sessionTracker?.let { old.unregisterActivityLifecycleCallbacks(it) }
            val oldBroadcasts = LocalBroadcastManager.getInstance(old)
            oldBroadcasts.unregisterReceiver(inAppReceiver)
            oldBroadcasts.unregisterReceiver(inAppTapReceiver)
        }
        this.context = app
        this.apiKey = apiKey
        notificationConfig = NotificationConfig(app)
        notifications.store = NotificationStore(app)
        if (tapHandler == null) {
            tapHandler = TapHandler { intent -> handleTap(intent) }
        }
        if (!isStarted) {
            queue.launch { launchSdkChannelSubscriber(this@SdkCore) }
        }
        val tracker = SessionTracker()
        tracker.listener = InAppListener(app)
        app.registerActivityLifecycleCallbacks(tracker)
        sessionTracker = tracker
        val broadcasts = LocalBroadcastManager.getInstance(app)
        broadcasts.registerReceiver(inAppReceiver, IntentFilter("com.fentetec.mobile.sdk.MessageIntent"))
        broadcasts.registerReceiver(inAppTapReceiver, IntentFilter("com.fentetec.mobile.sdk.DISPLAY_STREAM"))
        isStarted = true
    }

    /** Runs the request after those posted before it. */
    fun post(runnable: RequestRunnable<*>) {
        val job = queue.launch(start = CoroutineStart.LAZY) { runnable.run() }
        channels.trySend(job)
    }

    /** Keeps the app's custom event for the next post of the session's events. */
    fun logEvent(name: String) {
        val tracker = sessionTracker ?: return
        queue.launch { tracker.saveCustomEvent(CustomEvent(name)) }
    }

    /** Keeps the event for the next post of the session's events. */
    fun trackEvent(event: SdkEvent) {
        val tracker = sessionTracker ?: return
        queue.launch { tracker.saveSessionEvent(event) }
    }

    /** Posts the notification of a push message's data; a message without text shows none. */
    fun showNotification(data: Bundle) {
        val context = this.context ?: return
        val bundle = NotificationBundle(data)
        if (bundle.alert.isNullOrEmpty()) return
        val config = getNotificationConfig()
        config.refresh()
        val tap: PendingIntent = NotificationIntentFactory(context, config).createNotificationTapIntent(data, null)
        val notification = NotificationCompat.Builder(context, NotificationConfig.CHANNEL_ID)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.stat_notify_chat)
            .setContentTitle(bundle.title)
            .setContentText(bundle.alert)
            .setAutoCancel(true)
            .setContentIntent(tap)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(bundle.c(), notification)
    }

    /**
     * A tapped notification: the session comes from it (no in-app message then), the tap is kept as
     * an event, and its target opens.
     */
    private fun handleTap(intent: Intent) {
        val context = this.context ?: return
        val extras = intent.extras ?: Bundle()
        val bundle = NotificationBundle(extras)
        sessionTracker?.sessionId?.set(extras.getString("_nid") ?: bundle.l())
        trackEvent(SdkEvent(0L, EventType.NOTIFICATION_TAP, null, extras.getString("_nid"), bundle.j(), bundle.l(), null, 0))
        NotificationIntentFactory(context, getNotificationConfig()).createTapPendingIntent(Bundle(extras))?.send()
    }

    /** The in-app message receivers show over, and open from, the activity last started. */
    private inner class InAppListener(private val app: Application) : SessionTracker.SessionListener {
        override fun onSessionPaused() {
            inAppReceiver.a = WeakReference<Activity>(null)
            inAppTapReceiver.a = WeakReference<Activity>(null)
        }

        override fun onActivityStarted(activity: Activity?) {
            inAppReceiver.a = WeakReference(activity)
            inAppTapReceiver.a = WeakReference(activity)
        }
    }

    class Notifications {
        lateinit var store: NotificationStore
    }
}

/** Gets the intent of a tapped notification. */
internal fun interface TapHandler {
    fun handleTap(intent: Intent)
}
