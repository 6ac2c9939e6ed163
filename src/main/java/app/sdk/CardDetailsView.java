package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

/** The card details screen's callbacks under its own names, joined to CardListView. */
public interface CardDetailsView extends CardListView {
    void onCardsLoaded(List<Card> cards);

    void onCardsUpdated(List<Card> cards);

    @Override
    default void showCards(List<Card> cards) {
        onCardsLoaded(cards);
    }

    @Override
    default void updateCards(List<Card> cards) {
        onCardsUpdated(cards);
    }
}
