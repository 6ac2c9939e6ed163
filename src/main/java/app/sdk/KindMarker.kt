/*
 * A sealed set of exactly two singleton kinds, Primary and Secondary.
 */
package app.sdk

internal sealed class KindMarker : SimpleNamedType() {

    object Primary : KindMarker()

    object Secondary : KindMarker()
}
