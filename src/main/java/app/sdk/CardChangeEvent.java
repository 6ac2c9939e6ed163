package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

import java.util.ArrayList;
import java.util.List;

/** A change of wallet cards in WalletCardStore: the cards added, updated or removed. */
public class CardChangeEvent implements CardSummary {

    private enum Kind { ADDED, UPDATED, REMOVED }

    private Kind kind;
    private List<Card> cards = new ArrayList<>();

    public CardChangeEvent markAdded() {
        kind = Kind.ADDED;
        return this;
    }

    public CardChangeEvent markUpdated() {
        kind = Kind.UPDATED;
        return this;
    }

    public CardChangeEvent markRemoved() {
        kind = Kind.REMOVED;
        return this;
    }

    public CardChangeEvent withCards(List<Card> cards) {
        this.cards = cards;
        return this;
    }

    @Override
    public List<Card> getCards() {
        return cards;
    }

    @Override
    public boolean isRemoved() {
        return kind == Kind.REMOVED;
    }

    /** The store emits only changes it made, so an event never carries an error. */
    @Override
    public boolean hasError() {
        return false;
    }
}
