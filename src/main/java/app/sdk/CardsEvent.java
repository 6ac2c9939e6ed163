package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

/** A change of wallet cards, as the card details read it (see CardChangeEvent). */
public interface CardsEvent {
    List<Card> getCards();

    boolean isRemoved();
}
