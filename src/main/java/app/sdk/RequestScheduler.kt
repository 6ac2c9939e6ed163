package app.sdk

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Gets the result of a scheduled SDK request. */
internal interface MessageCallback<T> {
    suspend fun onMessage(message: T)
}

/**
 * Runs the messaging SDK's requests in its scope: the result goes to the callback, a failure to
 * the error handler. The priority is the caller's ranking; requests run as they are scheduled.
 */
internal object RequestScheduler {

    @JvmStatic
    fun <T> schedule(
        scope: CoroutineScope,
        name: String,
        runnable: RequestRunnable<T>,
        onSuccess: MessageCallback<T>,
        onError: ErrorHandler,
        priority: Int,
    ): Job =
        scope.launch {
            runnable.run().fold({ onSuccess.onMessage(it) }, { onError.onError(it) })
        }

    @JvmStatic
    fun <T> submit(
        scope: CoroutineScope,
        name: String,
        runnable: RequestRunnable<T>,
        onSuccess: MessageCallback<T>,
        onError: ErrorHandler,
        priority: Int,
    ): Job = schedule(scope, name, runnable, onSuccess, onError, priority)
}

/** RequestScheduler with a plain function for errors. */
internal object Scheduler {
    fun <T> schedule(
        scope: CoroutineScope,
        name: String,
        runnable: RequestRunnable<T>,
        onSuccess: MessageCallback<T>,
        onError: (Throwable) -> Unit,
    ): Job =
        RequestScheduler.schedule(scope, name, runnable, onSuccess, object : ErrorHandler {
            override fun onError(error: Throwable) = onError(error)
        }, 4)
}

/** Keeps the device whose FCM token is fetched, and sends the token it gets to the server. */
internal class ValueHolder(private val device: Device) : MessageCallback<String?> {
    override suspend fun onMessage(message: String?) {
        if (message != null && message != device.getPushToken()) {
            RequestRunnable.RefreshFcmTokenRunnable(message).run().fold({ }, {
                SdkCore.getInstance().logger.warn("FentetecMobile", "Push token update failed: ${it.message}")
            })
        }
    }
}

/** The device as the server answered an update: kept. */
internal object UpdateSuccess : MessageCallback<Device> {
    override suspend fun onMessage(message: Device) {
        Device.deviceHolder.set(message)
    }
}

internal object UpdateFailure : ErrorHandler {
    override fun onError(error: Throwable) {
        SdkCore.getInstance().logger.warn("FentetecMobile", "Device update failed: ${error.message}")
    }
}
