package com.dorronor.andraise.util.btree_cards

internal sealed class CardNumber {

    /**
     * A card number that may not be valid.
     * It keeps both the denormalized card number and the normalized one,
     * from which the separators are removed.
     */
    data class Unvalidated(
        private val denormalized: String
    ) : CardNumber() {
        /**
         * Only dashes and spaces are stripped. Any other character stays and later fails the Luhn
         * check.
         */
        val normalized: String = denormalized.filterNot { it in SEPARATORS }
        private val normalizedLength = normalized.length
        /**
         * Counts normalized characters, not only digits.
         */
        internal val is19Digits = normalizedLength == LENGTH_LONGEST_DISTINCT
        /**
         * Null when fewer than six characters remain.
         */
        internal val bin = BinBT.fromCardNumber(normalized)

        val luhnValid = CardValidator.isLuhnValid(normalized)

        companion object {
            private val SEPARATORS: Set<Char> = setOf('-', ' ')
        }
    }

    private companion object {
        const val LENGTH_LONGEST_DISTINCT = 19
        val SEPARATOR_POSITIONS = setOf(4, 9, 14)

        // Separator positions by normalized card number length
        val SEPARATORS_BY_LENGTH = mapOf(
            14 to setOf(4, 11),
            15 to setOf(4, 11),
            16 to SEPARATOR_POSITIONS,
            19 to (SEPARATOR_POSITIONS + LENGTH_LONGEST_DISTINCT)
        )
    }
}
