/*
 * Abstract base for color spaces that carry a name, a packed model value and an id. Subclasses
 * supply the range of each component and the conversions to and from XYZ. The base checks the
 * constructor arguments and builds equality, hashing and the text form from the three stored
 * values. It hands the model comparison, hashing and naming to ColorModelUtils.
 */
package app.sdk

abstract class ColorSpace public constructor(
    /**
     * Returns the human-readable name of this color space.
     */
    val name: String,
    /**
     * Returns a color model ID for this color space, packed into a long.
     */
    private val model: Long,
    /**
     * Returns the ID of this color space, between -1 and 63.
     */
    public val idValue: Int
) {

    init {
        // Only the empty string is rejected here, because the non-null String type already
        // excludes null.
        require(name.length != 0) { "The name of a color space cannot be null and must contain at least 1 character" }
        // An id of -1 or 63 passes, while 64 or -2 throws IllegalArgumentException.
        require(idValue in -1..63) { "The id must be between -1 and 63" }
    }

    public fun getModelBitsCount(): Int {
        return ColorModelUtils.bitCount(getModelBits())
    }

    public fun getModelBits(): Long {
        return model
    }

    public open val isWideGamut: Boolean
        get() = false

    public abstract fun getMinValue(component: Int): Float

    public abstract fun getMaxValue(component: Int): Float

    public abstract fun fromXyz(v: FloatArray): FloatArray

    public abstract fun toXyz(v: FloatArray): FloatArray

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Instances of different subclasses are never equal, even when their name, id and model
        // match.
        if (other == null || this::class != other::class) return false

        other as ColorSpace

        // The id is checked first and then the name, and only when both match is the result left
        // to ColorModelUtils.compare on the two model values.
        return if (idValue != other.idValue) false
        else if (name == other.name) ColorModelUtils.compare(
            model,
            other.getModelBits()
        )
        else false
    }

    override fun hashCode(): Int {
        var result: Int = name.hashCode()
        result = 31 * result + ColorModelUtils.hash(model)
        result = 31 * result + idValue
        return result
    }

    override fun toString(): String {
        return "$name (id=$idValue, model=${ColorModelUtils.modelName(model)})"
    }

    companion object
}
