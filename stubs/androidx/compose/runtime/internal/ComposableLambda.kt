// Stand-in for Jetpack Compose's runtime (androidx.compose.runtime.internal; see Composer.kt):
// the composable lambda kept under its key is the block itself.
package androidx.compose.runtime.internal

fun composableLambdaInstance(key: Int, tracked: Boolean, block: Any): Any = block
