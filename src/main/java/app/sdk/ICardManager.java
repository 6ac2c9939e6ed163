package app.sdk;

import android.view.View;

import com.dorronor.andraise.wallet.model.Card;

import java.util.List;

/** Screens fed by the card manager's cards. */
public interface ICardManager {

    /**
     * The balance transfer screen (CardTransferBalanceActivity), fed by CardTransferPresenter; its
     * destination list (DestinationAdapter) reports taps here.
     */
    interface TransferItemActionListener extends CardActionListener {
        /** The card whose balance moves, its balance in cents, and the disclaimer to show. */
        void setTransferSource(Card card, float amount, String cityDisclaimer);

        void onDestinationCardsUpdated(List<CardData> cards);

        void setCardColor(int cardColor);

        /** A row was tapped; true when the screen handled it. */
        boolean onItemClick(View view, int position);

        void confirmTransfer(Card destination);
    }
}
