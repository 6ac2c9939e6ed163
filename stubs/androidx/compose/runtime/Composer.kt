// Stand-in for the parts of Jetpack Compose's runtime (androidx.compose.runtime) that the Compose
// fragments in app/sdk call; Compose is not on this build's class path (its AARs need a newer
// androidx.core and aapt than this build has). No composition tracer is installed, as in an app
// that does not trace.
package androidx.compose.runtime

/** Runs composable groups; a skipping composer passes over a group whose inputs did not change. */
interface Composer {
    val skipping: Boolean

    fun skipToGroupEnd()
}

fun isTraceInProgress(): Boolean = false

fun traceEventStart(key: Int, dirty1: Int, dirty2: Int, info: String) {}

fun traceEventEnd() {}
