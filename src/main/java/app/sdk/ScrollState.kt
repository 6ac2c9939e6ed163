/*
 * Keeps a scroll offset in Compose state, held between 0 and a maximum that stays Int.MAX_VALUE
 * until setMaxValue is called. scroll and dispatchRawDelta forward to an inner ScrollableState
 * whose lambda applies each delta, keeps whole pixels and carries the leftover fraction to the
 * next delta.
 */
package app.sdk

import androidx.compose.foundation.gestures.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.math.roundToInt

class ScrollState(initial: Int) : ScrollableState {
    private val valueState = mutableStateOf(initial, structuralEqualityPolicy())
    val value: Int get() = valueState.value
    val maxValue: Int get() = maxValueState.value

    private var maxValueState = mutableStateOf(Int.MAX_VALUE, structuralEqualityPolicy())

    val scrollSource: MutableInteractionSource = MutableInteractionSource()

    // Fractional part of the last delta, carried over to the next one.
    private var pendingOffset = 0f
    /**
     * Example: value 10, max 100, delta 2.6 gives value 13, leaves -0.4 pending and returns 2.6.
     * Clamped example: value 98, delta 5 makes 103, clamped to 100, which returns only the
     * consumed 2.
     */
    private val scrollableState = ScrollableState {
        val newVal = value + it + pendingOffset
        val coercedValue = newVal.coerceIn(0f, maxValue.toFloat())
        val changed = newVal != coercedValue
        val consumed = coercedValue - value
        val consumedInt = consumed.roundToInt()
        setValueInternal(value + consumedInt)
        pendingOffset = consumed - consumedInt
        if (changed) {
            consumed
        } else {
            it
        }
    }

    private fun setValueInternal(value: Int) {
        valueState.value = value
    }

    /**
     * Pulls the current value down to a smaller maximum; the pending fraction is left unchanged.
     */
    fun setMaxValue(newMax: Int) {
        maxValueState.value = newMax
        if (value > newMax) {
            setValueInternal(newMax)
        }
    }

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        scrollableState.scroll(scrollPriority, block)
    }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    companion object {
        /**
         * Get [Saver] object for [ScrollState]
         */
        val saver: Saver<ScrollState, *> = Saver(
            save = { it.value },
            restore = { ScrollState(it) }
        )
    }
}
