/*
 * Holds one shared composable lambda that draws nothing. When it runs, it only opens and closes a
 * trace section while tracing is active, and otherwise skips its group.
 */
package app.sdk

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object ComposableSingletons {
  // Composable lambda that emits nothing
  @Suppress("UNCHECKED_CAST")
  val emptyContent: (Composer, Int) -> Unit = composableLambdaInstance(1699492330, false) { composer: Composer, changed: Int ->
    if ((changed and 0b1011) != 0b0010 || !composer.skipping) {
      // The trace calls run only while a trace is in progress.
      if (isTraceInProgress()) {
        traceEventStart(1699492330, changed, -1, "androidx.compose.foundation.text.ComposableSingletons\$BasicTextKt.lambda-1.<anonymous> (BasicText.kt:237)")
      }
      if (isTraceInProgress()) {
        traceEventEnd()
      }
    } else {
      // Reached only when the masked changed bits equal 0b0010 and the composer is skipping, so
      // the whole group is skipped.
      composer.skipToGroupEnd()
    }
  } as (Composer, Int) -> Unit
}
