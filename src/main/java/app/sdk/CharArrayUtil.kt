/*
 * Copies every character of a string into a char array at a given offset.
 */
package app.sdk

fun copyChars(text: String, destination: CharArray, destinationOffset: Int) {
    copyCharsImpl(text, destination, destinationOffset)
}

private fun copyCharsImpl(
    text: String,
    destination: CharArray,
    destinationOffset: Int,
) {
    // Fails if the array lacks room for the whole text past the offset.
    text.toCharArray(destination, destinationOffset, 0, text.length)
}
