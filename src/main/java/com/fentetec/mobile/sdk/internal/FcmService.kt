/*
 * Firebase messaging service that passes each received message to the b method and each new token
 * to the h method of its own FentetecMobile instance.
 */
package com.fentetec.mobile.sdk.internal

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.fentetec.mobile.sdk.FentetecMobile

internal class FcmService : FirebaseMessagingService() {

  var fentetecMobile: FentetecMobile = FentetecMobile()

  override fun onMessageReceived(remoteMessage: RemoteMessage) =
    fentetecMobile.b(remoteMessage)

  override fun onNewToken(token: String) =
    fentetecMobile.h(token)
}
