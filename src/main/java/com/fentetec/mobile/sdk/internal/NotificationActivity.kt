/*
 * Activity that creates the FentetecMobile2 singleton if needed and passes its launching intent to
 * the tap handler when one is set. It then finishes at once without showing anything.
 */
package com.fentetec.mobile.sdk.internal

import android.app.Activity
import android.os.Bundle
import app.sdk.FentetecMobile2

internal class NotificationActivity: Activity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    if (FentetecMobile2.instance == null) {
      FentetecMobile2.instance = FentetecMobile2()
    }
    val tapHandler = FentetecMobile2.instance!!.tapHandler
    tapHandler?.handleTap(intent)
    finish()
  }
}
