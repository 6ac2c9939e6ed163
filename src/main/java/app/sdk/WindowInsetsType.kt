/*
 * Exposes one WindowInsetsCompat type as Compose WindowInsets. Insets and visibility sit in
 * snapshot state, so readers recompose when updateFromInsets changes them. The getters ignore
 * density and layout direction and return the stored pixel values. Equality and hash use only the
 * type; the name appears only in toString.
 */
package app.sdk

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat

class WindowInsetsType(private val type: Int, private val name: String) : WindowInsets {
    var insets: Insets by mutableStateOf(Insets.NONE)

    var visible: Boolean by mutableStateOf(true)
        private set

    override fun getBottom(density: Density) = insets.bottom

    override fun getTop(density: Density) = insets.top

    override fun getRight(density: Density, layoutDirection: LayoutDirection) = insets.right

    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = insets.left

    // A typeMask of 0 updates unconditionally; otherwise only when it covers this type.
    fun updateFromInsets(windowInsetsCompat: WindowInsetsCompat, typeMask: Int) {
        // Kotlin's infix and binds tighter than !=. Example: type 2 with mask 3 gives 2, so it
        // updates; mask 4 gives 0, so it skips.
        if (typeMask == 0 || typeMask and type != 0) {
            insets = windowInsetsCompat.getInsets(type)
            visible = windowInsetsCompat.isVisible(type)
        }
    }

    override fun equals(other: Any?) = when {
        this === other -> true
        other !is WindowInsetsType -> false
        else -> type == other.type
    }

    override fun hashCode() = type

    override fun toString(): String {
        return "$name(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"
    }
}
