/*
 * Classifies card numbers by brand and checks them with the Luhn checksum. classify first
 * normalizes the input through CardNumber.Unvalidated, whose construction also calls isLuhnValid.
 */
package com.dorronor.andraise.util.btree_cards

import app.sdk.StringUtils

internal object CardValidator {


    /**
     * Gets the [CardBrand2] using a card number.
     */
    fun classify(cardNumber: String?): CardBrand2 {
        // Null or blank input gives Unknown without building a CardNumber.
        return if (cardNumber == null || StringUtils.isBlank(cardNumber)) {
            CardBrand2.Unknown
        } else {
            CardBrand2.fromNormalized(CardNumber.Unvalidated(cardNumber).normalized)
        }
    }


    /**
     * Uses the Luhn algorithm to validate a card number.
     */
    fun isLuhnValid(cardNumber: String?): Boolean {
        cardNumber ?: return false
        // Walks the digits right to left, doubling every second one and subtracting 9 from any
        // result above 9. For example, "59" gives 9 + (10 - 9) = 10, so it is valid. Any non-digit
        // returns false at once, and an empty string sums to 0 and passes.
        return cardNumber.reversed().fold(Pair(0, false)) { (sum, shouldDouble), char ->
            if (Character.isDigit(char)) {
                var current = Character.getNumericValue(char)
                if (shouldDouble) {
                    current *= 2
                }
                if (current > 9) {
                    current -= 9
                }
                Pair(sum + current, !shouldDouble)
            } else {
                return false
            }
        }.first % 10 == 0
    }


}
