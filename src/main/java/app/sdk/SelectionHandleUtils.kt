package app.sdk

/**
 * Returns the range for a selection handle at [offset]. Unless [lastOffset] is 0, the range covers one
 * character next to [offset]; which side is taken depends on the handle and on whether the handles have crossed.
 */
fun handleSelectionOffsets(offset: Int, lastOffset: Int, isStartHandle: Boolean,
                           previousHandlesCrossed: Boolean): Long {
    // Checked first, so offset 0 with lastOffset 0 gives the collapsed range (0, 0).
    return if (lastOffset == 0) {
        // With a last offset of 0 the range stays collapsed at the offset.
        textRange(offset, offset)
    } else if (offset == 0) {
        // At the first offset the range covers the first character.
        if (isStartHandle) textRange(1, 0) else textRange(0, 1)
    } else if (offset == lastOffset) {
        // At the last offset the range covers the last character.
        if (isStartHandle) textRange(lastOffset - 1, lastOffset) else textRange(lastOffset, lastOffset - 1)
    } else if (isStartHandle) {
        // Offset 5 of 10 gives (4, 5) before crossing and (6, 5) after, so crossed ranges run
        // backwards.
        if (!previousHandlesCrossed) {
            // Start handle before the end handle: take the character before the offset.
            textRange(offset - 1, offset)
        } else {
            // Start handle past the end handle: take the character after the offset.
            textRange(offset + 1, offset)
        }
    } else {
        // Offset 5 of 10 gives (5, 6) before crossing and (5, 4) after.
        if (!previousHandlesCrossed) {
            // End handle after the start handle: take the character after the offset.
            textRange(offset, offset + 1)
        } else {
            // End handle before the start handle: take the character before the offset.
            textRange(offset, offset - 1)
        }
    }
}
