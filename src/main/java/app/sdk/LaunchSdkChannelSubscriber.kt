package app.sdk

import kotlinx.coroutines.CoroutineScope

/**
 * Suspends for as long as the channels keep yielding jobs.
 */
internal suspend fun CoroutineScope.launchSdkChannelSubscriber(fentetecMobile: SdkCore) {
    // wait for each job received on the channel to finish, one after another
    for (job in fentetecMobile.channels) {
        job.join()
    }
}
