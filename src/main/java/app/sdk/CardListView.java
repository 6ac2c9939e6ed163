package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

/** What CardListViewModel shows: a brand's cards, then updated copies of them. */
public interface CardListView {
    void showCards(List<Card> cards);

    void updateCards(List<Card> cards);
}
