package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

/** A change of wallet cards, as the card list reads it (see CardChangeEvent). */
public interface CardsSummary {
    List<Card> getCards();

    boolean hasError();
}
