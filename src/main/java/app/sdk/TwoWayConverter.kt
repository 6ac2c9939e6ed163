package app.sdk

/**
 * Implementation of [TwoWayConverter] interface
 *
 * @see [TwoWayConverter]
 */
private class TwoWayConverterImpl<T, V : AnimationVector>(
    override val convertToVector: (T) -> V,
    override val convertFromVector: (V) -> T
) : TwoWayConverter<T, V>
