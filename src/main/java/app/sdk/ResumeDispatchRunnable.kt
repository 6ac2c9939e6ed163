/*
 * Resumes the wrapped continuation with Unit when run, using resumeUndispatched. This continues
 * the coroutine in the calling thread, named as running on the given dispatcher, instead of
 * dispatching it again.
 */
package app.sdk

import kotlinx.coroutines.CancellableContinuation as ResumableContinuation
import kotlinx.coroutines.CoroutineDispatcher as TaskDispatcher

private class ResumeDispatchRunnable(
  private val dispatcher: TaskDispatcher,
  private val continuation: ResumableContinuation<Unit>,
) : Runnable {
  override fun run() {
    with(continuation) { dispatcher.resumeUndispatched(Unit) }
  }
}
