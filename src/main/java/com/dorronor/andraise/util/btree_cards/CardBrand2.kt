package com.dorronor.andraise.util.btree_cards

/**
 * Card brand told by the leading digits of a normalized card number (e.g. "4242..." is Visa,
 * "3782..." AmericanExpress); numbers no brand claims are Unknown.
 */
internal enum class CardBrand2(private val prefix: Regex?) {
    AmericanExpress(Regex("^3[47]")),
    DinersClub(Regex("^3(0[0-5]|[689])")),
    JCB(Regex("^35")),
    Visa(Regex("^4")),
    MasterCard(Regex("^(2[2-7]|5[1-5])")),
    Discover(Regex("^(60|64|65)")),
    UnionPay(Regex("^62")),
    Unknown(null);

    companion object {
        fun fromNormalized(cardNumber: String): CardBrand2 =
            values().firstOrNull { it.prefix?.containsMatchIn(cardNumber) == true } ?: Unknown
    }
}
