/*
 * Process-wide observer that turns app foreground and background transitions into session start
 * and end calls on a SessionTracker. start must run first: it stores the tracker and registers
 * with ProcessLifecycleOwner. Each callback creates the FentetecMobile2 singleton if it is missing
 * and launches tracker work in that singleton's coroutine scope.
 */
package com.fentetec.mobile.sdk.internal

import android.app.Activity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.launch
import app.sdk.Device
import app.sdk.RequestRunnable
import app.sdk.RequestScheduler
import app.sdk.FentetecMobile2
import app.sdk.BuildConfig
import app.sdk.SessionTracker
import app.sdk.UpdateFailure
import app.sdk.UpdateSuccess

internal object SessionObserver : LifecycleObserver {
  lateinit var sessionTracker: SessionTracker

  internal fun start(tracker: SessionTracker) {
    sessionTracker = tracker
    ProcessLifecycleOwner.get().lifecycle.addObserver(this)
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
  fun onAppBackgrounded() {
    val tracker: SessionTracker = this.sessionTracker
    if (FentetecMobile2.instance == null) {
      FentetecMobile2.instance = FentetecMobile2()
    }
    // onSessionEnd runs asynchronously, so this callback returns before the session has closed.
    FentetecMobile2.instance!!.coroutineScope().launch(CoroutineName("session_end")) {
      tracker.onSessionEnd()
    }
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_START)
  fun onAppForegrounded() {
    val tracker: SessionTracker = this.sessionTracker
    if (FentetecMobile2.instance == null) {
      FentetecMobile2.instance = FentetecMobile2()
    }
    // A device update is scheduled only when the SDK is ready and no device is held yet.
    if (FentetecMobile2.instance!!.isReady && Device.deviceHolder.get() == null) {
      if (FentetecMobile2.instance == null) {
        FentetecMobile2.instance = FentetecMobile2()
      }
      RequestScheduler.schedule(FentetecMobile2.instance!!.coroutineScope(),
        "update_device",
        RequestRunnable.UpdateDeviceRunnable(),
        UpdateSuccess,
        UpdateFailure,
        4
      )
    }
    if (FentetecMobile2.instance == null) {
      FentetecMobile2.instance = FentetecMobile2()
    }
    FentetecMobile2.instance!!.coroutineScope().launch(CoroutineName("session_start")) {
      tracker.onSessionStart()
    }
    // When a session id is already stored, the in-app message fetch is skipped and debug builds
    // only log. Otherwise the message is fetched for the activity held by activityRef, which may
    // be null.
    if (tracker.sessionId.get() != null) {
      if (BuildConfig.DEBUG) {
        if (FentetecMobile2.instance == null) {
          FentetecMobile2.instance = FentetecMobile2()
        }
        FentetecMobile2.instance!!.logger.log(
          SessionTracker.TAG,
          "We came from a notification: ${tracker.sessionId}"
        )
      }
    } else {
      val activity: Activity? = tracker.activityRef?.get();
      tracker.fetchInAppMessage(activity)
    }
    // Runs on every foreground, whichever branch above was taken.
    tracker.checkNotificationSettings()
  }
}
