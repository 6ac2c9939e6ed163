package app.sdk;

import android.content.res.ColorStateList;

import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;

/**
 * One wallet card's details (CardDetailsViewModel) as its fragment and the layout
 * fragment_brand_detail (CardDetailBinding) read them. The binding reads the values under its own
 * names (title, status, subtitle...), which are the view model's label, balance and updated-at.
 */
public interface CardDetailViewModel extends IViewModel {

    void handleTransfer(BalanceTransfer balanceTransfer);

    void onTransferComplete();

    String getBalanceText();

    ColorStateList getBackgroundColorStateList();

    int getCardColor();

    int getBalancePercent();

    String getUpdatedAt();

    String getCardImageUrl();

    ColorStateList getTintColorStateList();

    String getCardLabel();

    void onDetailsClick();

    String getBrandName();

    String getDesignColor();

    Card getCard();

    void onCardAction();

    default String getCardTitle() {
        return getCardLabel();
    }

    default String getStatusText() {
        return getBalanceText();
    }

    default int getStatusTextColor() {
        return getCardColor();
    }

    default int getProgress() {
        return getBalancePercent();
    }

    default String getSubtitle() {
        return getUpdatedAt();
    }

    default String getImageUrl() {
        return getCardImageUrl();
    }

    /** What the view model asks of its screen. */
    interface Navigator {
        void onTransferStarted();

        void onTransferFinished();

        void onBalanceAvailable();

        void openCardDetails();

        void openCardActions(Card card);

        void showHttpError(Throwable error);
    }

    /** The same requests under the names the card fragment implements them. */
    interface Callbacks extends Navigator {
        void onTransferCompleted();

        void showTransferConfirmation();

        void showCardDialog(Card card);

        void closeScreen();

        @Override
        default void onTransferFinished() {
            onTransferCompleted();
        }

        /** A card added with a balance offers to move it (see CardDetailsViewModel.handleTransfer). */
        @Override
        default void onBalanceAvailable() {
            showTransferConfirmation();
        }

        /** Called after the card was deleted from its action sheet: the details screen closes. */
        @Override
        default void openCardDetails() {
            closeScreen();
        }

        @Override
        default void openCardActions(Card card) {
            showCardDialog(card);
        }
    }
}
