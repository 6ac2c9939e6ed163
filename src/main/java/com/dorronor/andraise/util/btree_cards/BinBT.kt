/*
 * Holds a six-character string taken from a normalized card number as a parcelable value.
 * Equality, hash code and text form all use only that string, so two instances built from the same
 * six characters are equal.
 */
package com.dorronor.andraise.util.btree_cards

import kotlinx.parcelize.Parcelize
import app.sdk.StringUtils

@Parcelize
class BinBT(private val value: String) : StripeModelBT {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BinBT) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }

    companion object {
        private const val BIN_LENGTH = 6

        /**
         * Provides a [BinBT] from the card number, assuming the card number has been normalized.
         */
        fun fromCardNumber(cardNumber: String): BinBT? {
            // Whatever StringUtils.take returns is kept only if it is exactly six characters long.
            // Shorter input, such as a five-digit number, gives null rather than a short BinBT.
            return StringUtils.take(cardNumber, BIN_LENGTH)
                .takeIf { it.length == BIN_LENGTH }
                ?.let { BinBT(it) }
        }
    }
}
