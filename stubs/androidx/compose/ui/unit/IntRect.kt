// Stand-in for Jetpack Compose's androidx.compose.ui.unit (Compose is not on this build's class
// path; see stubs/androidx/compose/runtime/Composer.kt).
package androidx.compose.ui.unit

/** A rectangle in whole pixels. */
data class IntRect(val left: Int, val top: Int, val right: Int, val bottom: Int)

/** Which way a layout runs, left to right or right to left. */
enum class LayoutDirection { Ltr, Rtl }
