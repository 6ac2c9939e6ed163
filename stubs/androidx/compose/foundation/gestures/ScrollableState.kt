// Stand-in for Compose foundation's scrolling state (androidx.compose.foundation.gestures; Compose
// is not on this build's class path): a scroll runs its block with a scope whose scrollBy hands
// each delta to the state's consumer; scrolls run one at a time, whatever their priority.
package androidx.compose.foundation.gestures

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

enum class MutatePriority { Default, UserInput, PreventUserInput }

interface ScrollScope {
    fun scrollBy(pixels: Float): Float
}

interface ScrollableState {
    suspend fun scroll(scrollPriority: MutatePriority = MutatePriority.Default, block: suspend ScrollScope.() -> Unit)

    fun dispatchRawDelta(delta: Float): Float

    val isScrollInProgress: Boolean
}

fun ScrollableState(consumeScrollDelta: (Float) -> Float): ScrollableState = object : ScrollableState {
    private val mutex = Mutex()
    private val scope = object : ScrollScope {
        override fun scrollBy(pixels: Float) = consumeScrollDelta(pixels)
    }

    override var isScrollInProgress = false

    override suspend fun scroll(scrollPriority: MutatePriority, block: suspend ScrollScope.() -> Unit) {
        mutex.withLock {
            isScrollInProgress = true
            try {
                scope.block()
            } finally {
                isScrollInProgress = false
            }
        }
    }

    override fun dispatchRawDelta(delta: Float) = consumeScrollDelta(delta)
}
