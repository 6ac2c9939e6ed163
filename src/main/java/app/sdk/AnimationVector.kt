package app.sdk

/** The vector a [TwoWayConverter] converts values to. */
abstract class AnimationVector

/** Converts values to an [AnimationVector] and back. */
interface TwoWayConverter<T, V : AnimationVector> {
    val convertToVector: (T) -> V
    val convertFromVector: (V) -> T
}
