/*
 * Follows which activity is in the foreground through lifecycle callbacks and records session
 * events. A resume or start remembers the activity weakly, and a pause of that same activity tells
 * the listener and clears the reference. Session start and end store Event3 records in the
 * EventStore. dispatchEvents then waits ten seconds and posts a PostEventsRunnable on the shared
 * FentetecMobile2 instance, which every path creates lazily when it is missing.
 * Notification-setting checks and in-app message fetches go to RequestScheduler with callbacks
 * that log or broadcast the outcome.
 */
package app.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.fentetec.mobile.sdk.internal.SessionObserver
import com.fentetec.mobile.sdk.model.Message
import java.lang.ref.WeakReference
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.delay
import app.sdk.RequestRunnable.CheckNotificationSettingsRunnable
import app.sdk.RequestRunnable.GetInAppMessageRunnable
import app.sdk.RequestRunnable.PostEventsRunnable

internal class SessionTracker : Application.ActivityLifecycleCallbacks {

    /**
     * Every call site checks the listener for null first, so leaving it unset simply drops these
     * notifications.
     */
    interface SessionListener {
        fun onSessionPaused()
        fun onActivityStarted(activity: Activity?)
    }

    var listener: SessionListener? = null

    val sessionId = AtomicReference<String>()
    /**
     * Copied into the APP_OPEN event and cleared when the session ends, so the next APP_OPEN
     * carries none unless it is set again.
     */
    val messageId = AtomicReference<String>()
    @JvmField val eventId = AtomicReference<String>()
    var sessionStart = AtomicReference<Date>()

    /**
     * Lets only one dispatchEvents call wait and post at a time; calls that arrive during its wait
     * return at once without posting.
     */
    val dispatching = AtomicBoolean(false)
    /**
     * A weak reference keeps a finished activity collectable; null means no activity is being
     * tracked.
     */
    var activityRef: WeakReference<Activity>? = null

    var eventStore: EventStore = EventStore()

    init {
        SessionObserver.start(this)
    }

    companion object {
        val TAG = "uk8"
    }

    override fun onActivityResumed(activity: Activity) {
        // The reference is replaced only when nothing is tracked or the activity differs,
        // including when the old referent has been collected and get() returns null.
        if (activityRef == null || activity != activityRef!!.get()) {
            activityRef = WeakReference(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // Only a pause of the tracked activity ends the session; pauses of any other activity are
        // ignored.
        if (activityRef != null && activityRef!!.get() == activity) {
            if (listener != null) {
                listener!!.onSessionPaused()
            }
            // Cleared so a second pause of the same activity does not notify the listener again.
            activityRef = null
        }
    }

    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {
        if (activityRef == null || activity != activityRef!!.get()) {
            activityRef = WeakReference(activity)
        }
        // The listener hears every start, even when the same activity is already tracked.
        if (listener != null) {
            listener!!.onActivityStarted(activity)
        }
    }

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    /** A new session: its start is kept and sent as an app-open event. */
    suspend fun onSessionStart() {
        sessionStart.set(Date())
        // The start time is set first, and the current eventId and messageId are read at this
        // moment.
        saveSessionEvent(Event3(0L, EventType.APP_OPEN, eventId.get(), null, null, messageId.get(), null, 0))
    }

    /** The app went to the background: the session ends, and with it one from a notification. */
    suspend fun onSessionEnd() {
        saveSessionEvent(Event3(0L, EventType.APP_CLOSE, eventId.get(), null, null, null, null, 0))
        // Cleared only after APP_CLOSE is stored; eventId is kept.
        sessionId.set(null)
        messageId.set(null)
    }

    suspend fun dispatchEvents() {
        // Example: three events saved within the first call's ten-second wait make one post,
        // because the second and third compareAndSet calls fail and return.
        if (!dispatching.compareAndSet(false, true)) return
        try {
            // wait ten seconds so that queued events are sent together
            delay(10000)
            if (FentetecMobile2.instance == null) {
                FentetecMobile2.instance = FentetecMobile2()
            }
            FentetecMobile2.instance!!.post(PostEventsRunnable(eventStore))
        } finally {
            // Reset even when the wait is cancelled or the post throws, in which case nothing is
            // posted and the next save starts a fresh wait.
            dispatching.set(false)
        }
    }

    suspend fun saveCustomEvent(event: CustomEvent) {
        // Callers suspend for up to ten seconds whenever this call is the one that starts the
        // dispatch.
        eventStore.saveCustomEvents(listOf<Any?>(event))
        dispatchEvents()
    }

    suspend fun saveSessionEvent(event: Event3) {
        eventStore.saveSessionEvents(listOf<Any?>(event))
        dispatchEvents()
    }

    fun checkNotificationSettings() {
        if (FentetecMobile2.instance == null) {
            FentetecMobile2.instance = FentetecMobile2()
        }
        RequestScheduler.submit(
            FentetecMobile2.instance!!.executor(),
            "check_notification_settings",
            CheckNotificationSettingsRunnable(),
            NotificationCheckSuccess,
            NotificationCheckFailure,
            4
        )
    }

    fun fetchInAppMessage(context: Context?) {
        // A null context is logged only in debug builds and otherwise ignored.
        if (context == null) {
            if (AndroidVersions.DEBUG) {
                if (FentetecMobile2.instance == null) {
                    FentetecMobile2.instance = FentetecMobile2()
                }
                FentetecMobile2.instance!!.logger.error(TAG, "Error loading messages on activity launch: Context is null")
            }
            return
        }
        // When SdkFlags.isEnabled is false, nothing is submitted and no instance is created.
        if (!SdkFlags.isEnabled) return

        if (FentetecMobile2.instance == null) {
            FentetecMobile2.instance = FentetecMobile2()
        }

        RequestScheduler.submit(
            FentetecMobile2.instance!!.executor(),
            "get_in_app_message",
            GetInAppMessageRunnable(),
            MessageDispatcher(context),
            ErrorLogger,
            4
        )
    }

    private object NotificationCheckSuccess : MessageCallback<Unit> {
        override suspend fun onMessage(message: Unit) {
            if (AndroidVersions.DEBUG) {
                if (FentetecMobile2.instance == null) {
                    FentetecMobile2.instance = FentetecMobile2()
                }
                FentetecMobile2.instance!!.logger.error(TAG, "Notification Settings Check Success")
            }
        }
    }

    private object NotificationCheckFailure : ErrorHandler {
        override fun onError(error: Throwable) {
            if (AndroidVersions.DEBUG) {
                if (FentetecMobile2.instance == null) {
                    FentetecMobile2.instance = FentetecMobile2()
                }
                FentetecMobile2.instance!!.logger.error(
                    TAG,
                    "Notification Settings Check Failed: ${error.localizedMessage}"
                )
            }
        }
    }

    private object ErrorLogger : ErrorHandler {
        override fun onError(error: Throwable) {
            if (AndroidVersions.DEBUG) {
                if (FentetecMobile2.instance == null) {
                    FentetecMobile2.instance = FentetecMobile2()
                }
                FentetecMobile2.instance!!.logger.error(TAG, "Error loading messages on activity launch: " + error.localizedMessage)
            }
        }
    }

    /**
     * A null result is ignored, and any other result is cast to Message, which throws
     * ClassCastException for other types. A Message is sent as a local broadcast carrying its id
     * and the Parcelable message.
     */
    private class MessageDispatcher<T> internal constructor(private val context: Context) : MessageCallback<T> {
        override suspend fun onMessage(message: T) {
            val msg = message as Message? ?: return
            val intent = Intent("com.fentetec.mobile.sdk.MessageIntent").apply {
                putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", msg.getMessageID())
                putExtra("com.fentetec.mobile.sdk.PARCELABLE_MESSAGE", msg as Parcelable)
            }
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
        }
    }
}
