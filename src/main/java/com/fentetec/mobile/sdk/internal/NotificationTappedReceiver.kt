/*
 * Broadcast receiver that makes sure the FentetecMobile2 singleton exists and forwards the
 * received intent to its tap handler. If no handler is set, it does nothing.
 */
package com.fentetec.mobile.sdk.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.sdk.FentetecMobile2

internal class NotificationTappedReceiver : BroadcastReceiver() {
  override fun onReceive(context: Context, intent: Intent) {
    if (FentetecMobile2.instance == null) {
      FentetecMobile2.instance = FentetecMobile2()
    }
    val tapHandler = FentetecMobile2.instance!!.tapHandler
    tapHandler?.handleTap(intent)
  }
}
