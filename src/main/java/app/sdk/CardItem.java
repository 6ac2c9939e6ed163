package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

/** A card row of the wallet list, with the header of the group it falls under. */
public class CardItem implements ListItem {

    private final String id;
    private final Card card;
    private HeaderItem header;

    public CardItem(String id, Card card, HeaderItem header) {
        this.id = id;
        this.card = card;
        this.header = header;
    }

    /** A transfer destination row. */
    public CardItem(CardData data) {
        this(data.getCard().getId(), data.getCard(), null);
    }

    public Card getCard() {
        return card;
    }

    /** The card's current balance as currency: 1999 cents give "$19.99". */
    public String getLabel() {
        return StringUtils3.formatAmount(card.getBalance().getCurrentValue());
    }

    public HeaderItem getHeader() {
        return header;
    }

    public void setHeader(HeaderItem header) {
        this.header = header;
    }
}
