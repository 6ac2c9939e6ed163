/*
 * Carries a source card and a destination card between steps as serialized strings, together with
 * the flow it started from and an optional confirmation request id. Java serialization is pinned
 * to a fixed serialVersionUID.
 */
package com.dorronor.andraise.wallet.model

import java.io.Serializable

class BalanceTransfer: Serializable {

    private var sourceCard: String? = null
    private var destinationCard: String? = null
    var flow: FROM_FLOW
        private set

    var confirmRequestId: String? = null

    /**
     * Leaves both cards null, so the card getters throw after this constructor.
     */
    constructor(from: FROM_FLOW) {
        this.flow = from
    }

    constructor(flow: FROM_FLOW, sourceCard: Card, destinationCard: Card) {
        this.flow = flow
        this.sourceCard = Card.Companion.getSerializedAsString(sourceCard)
        this.destinationCard = Card.Companion.getSerializedAsString(destinationCard)
    }

    /**
     * The !! operators throw NullPointerException if no card was stored or if deserialization
     * returns null; getDestinationCard below behaves the same way.
     */
    fun getSourceCard() = Card.Companion.getDeserializedAsCard(this.sourceCard!!)!!

    fun getDestinationCard() = Card.Companion.getDeserializedAsCard(this.destinationCard!!)!!

    companion object {
        private const val serialVersionUID = -4234762389590686467L
    }

    enum class FROM_FLOW {
        ADDED_PERSONAL_CARD,
        WALLET_LIST_VIEW,
        CARD_DETAILS_VIEW
    }
}
