// Stand-in for Compose foundation's MutableInteractionSource (Compose is not on this build's class
// path): where the interactions of a component (drags, presses) are sent; only made here.
package androidx.compose.foundation.interaction

interface MutableInteractionSource

fun MutableInteractionSource(): MutableInteractionSource = object : MutableInteractionSource {}
