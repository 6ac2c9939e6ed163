package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

/** A card a balance can be moved to, as the transfer presenter hands it to its screen. */
public class CardData {

    private final Card card;

    public CardData(Card card) {
        this.card = card;
    }

    public Card getCard() {
        return card;
    }
}
