package app.sdk

/** Reads a color model packed in a Long: its component count in the high 32 bits, its id in the low. */
internal object ColorModelUtils {
    fun bitCount(model: Long): Int = (model ushr 32).toInt()

    fun compare(a: Long, b: Long): Boolean = a == b

    fun hash(model: Long): Int = model.hashCode()

    fun modelName(model: Long): String = when (model.toInt()) {
        0 -> "Rgb"
        1 -> "Xyz"
        2 -> "Lab"
        3 -> "Cmyk"
        else -> "Unknown"
    }
}
