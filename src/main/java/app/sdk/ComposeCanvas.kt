package app.sdk

import android.graphics.Canvas

/** A Compose drawing canvas backed by an Android canvas. */
interface ComposeCanvas {
    fun toAndroidCanvas(): Canvas
}
