// Stand-in for Compose's Density (androidx.compose.ui.unit; Compose is not on this build's class
// path): the screen density that dp and sp sizes are turned into pixels with; only the type is
// named.
package androidx.compose.ui.unit

interface Density
