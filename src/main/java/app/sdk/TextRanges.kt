package app.sdk

/** A text range packed in a Long: its start in the high 32 bits, its end in the low. */
fun textRange(start: Int, end: Int): Long = (start.toLong() shl 32) or (end.toLong() and 0xFFFFFFFFL)
