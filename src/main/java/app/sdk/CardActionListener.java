/*
 * Callback contract for card selection and deletion that extends the wallet card adapter's
 * listener.
 */
package app.sdk;

import com.dorronor.andraise.wallet.model.Card;

public interface CardActionListener extends WalletCardAdapter.Listener {
    void onCardSelected(Card card);

    void onCardDeleted(Card card);
}
