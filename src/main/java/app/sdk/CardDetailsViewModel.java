/*
 * Backs the card details screen. It holds one card and exposes its balance, colors, label and an
 * updated-at line for data binding, and it forwards screen actions to the navigator. The
 * constructor builds the updated-at text and subscribes to card summary events, replacing the card
 * when a single matching card arrives. handleTransfer routes a balance transfer by its flow. A
 * transfer runs through the card manager on the main thread, updates the stored card and notifies
 * the bound balance properties. Subscriptions and request disposables are handed to addDisposable.
 */
package app.sdk;

import android.content.res.ColorStateList;
import android.os.Handler;

import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.wallet.model.Balance;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * View model for the wallet card details screen.
 */
public class CardDetailsViewModel extends BaseViewModel implements CardDetailViewModel {

    /**
     * Holds the updated-at line, and also transient messages such as the transferring notice until
     * the text is rebuilt from the card.
     */
    private String updatedAt;
    /**
     * Replaced by a matching summary event, and changed in place when a transfer succeeds.
     */
    private Card card;
    private CardDetailViewModel.Navigator navigator;

    /**
     * @param navigator Screen callbacks
     * @param card      Card info
     */
    public CardDetailsViewModel(CardDetailViewModel.Navigator navigator, Card card) {
        this.navigator = navigator;
        this.card = card;
        // Built here so the first binding pass has text before any event arrives.
        this.updatedAt = buildUpdatedAtText();
        addDisposable(CardManager.getInstance().getCardsSummary().observeOn(AppSchedulers.mainThread()).subscribe(new CardsEventConsumer<CardsEvent>() {
            @Override
            public void accept(CardsEvent cardsEventModel) {
                // Only a non-removal event carrying exactly one card is considered, so events with
                // several cards and removals are ignored.
                if (cardsEventModel.getCards().size() == 1 && !cardsEventModel.isRemoved()) {
                    Card newCard = cardsEventModel.getCards().get(0);
                    // The ids must match, so an event for another card leaves this one unchanged.
                    if (newCard.getId().equals(CardDetailsViewModel.this.card.getId())) {
                        Logger3.d("WalletCardDetailsViewModel: cardStorageEventModel", false);
                        CardDetailsViewModel.this.card = newCard;
                        setUpdatedAt(buildUpdatedAtText());
                        // notifyChange refreshes every bound property, because the whole card
                        // changed and not only the updated-at text.
                        notifyChange();
                    }
                }
            }
        }));
    }

    /**
     * Uses the balance's timestamp when a balance is present, otherwise the balance attribute's.
     * Any exception, including one from a null attribute, yields "N/A".
     */
    private String buildUpdatedAtText() {
        try {
            return StringUtils3.getFormattedString(
                    R.string.updated_at,
                    DateFormatter.format(this.card.getBalance() != null
                            ? card.getBalance().getUpdatedAt()
                            : card.getBalanceAttribute().getUpdatedAt())
            );
        } catch (Exception e) {
            e.printStackTrace();
            return "N/A";
        }
    }

    private void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
        // 207 is the property id notified for the updated-at text, and onNext notifies the same id
        // directly.
        notifyPropertyChanged(207);
    }


    private void transferBalance(BalanceTransfer balanceTransfer) {
        // The navigator is told first, then the progress text is posted, then the request is sent.
        navigator.onTransferStarted();
        // The message is posted rather than set, so it is applied on a later pass of the calling
        // thread's looper.
        postMessage(StringUtils3.getString(R.string.transferring_balance));
        CardManager.getInstance().addBalance(
                balanceTransfer.getSourceCard().getId(),
                balanceTransfer.getDestinationCard().getId(),
                balanceTransfer.getConfirmRequestId()
        ).observeOn(AppSchedulers.mainThread()).subscribe(new Observer<JSONAPIDocument<Balance>>() {
            @Override
            public void onNext(JSONAPIDocument<Balance> t) {
                // The response's value source card supplies the new balance, which is copied onto
                // this card before the card is saved.
                Balance balance = t.get();
                Card balanceCard = balance.getValueSource();
                card.setBalance(balanceCard.getBalance());
                // Save latest balance value
                CardManager.getInstance().saveCard(card);
                // Three targeted notifications refresh the updated-at text, the percent and the
                // balance text instead of the whole view.
                CardManager.getInstance().updateCardBalance(balance);
                notifyPropertyChanged(207);
                notifyPropertyChanged(BR.balancePercent);
                notifyPropertyChanged(BR.balanceText);
            }

            @Override
            public void onError(Throwable e) {
                // Rebuilds the text from the card, replacing the transferring message.
                // onTransferFinished is not called here because Rx delivers onError instead of
                // onComplete.
                setUpdatedAt(buildUpdatedAtText());
                navigator.showHttpError(e);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // Registering here ties the running request to the view model's disposables.
                addDisposable(d);
            }

            @Override
            public void onComplete() {
                navigator.onTransferFinished();
            }
        });
    }

    @Override
    public void handleTransfer(BalanceTransfer balanceTransfer) {
        // ADDED_PERSONAL_CARD only checks for a positive balance, the list and details flows start
        // a transfer, and any other flow is only logged.
        switch (balanceTransfer.getFlow()) {
            case ADDED_PERSONAL_CARD:
                // Balance is available on current card ?
                if (card.getBalance() != null && card.getBalance().getCurrentValue() > 0) {
                    navigator.onBalanceAvailable();
                }
                break;
            case WALLET_LIST_VIEW:
            case CARD_DETAILS_VIEW:
                transferBalance(balanceTransfer);
                break;
            default:
                Logger3.d("Developer: you didn't handle " + balanceTransfer.getFlow(), false);
        }
    }

    @Override
    public void onTransferComplete() {
        // Replaces the updated-at line with the completion text until the next rebuild from the
        // card.
        setUpdatedAt(StringUtils3.getString(R.string.transfer_balance_complete));
        notifyChange();
    }

    @Override
    public String getBalanceText() {
        if (card == null) {
            return null;
        }
        // The balance is counted in hundredths: 1250 becomes 12.5F before formatting, and a
        // missing balance formats 0.
        return StringUtils3
                .formatAmount((card.getBalance() != null ? card.getBalance().getCurrentValue() : 0) / 100.0F);
    }

    @Override
    public ColorStateList getBackgroundColorStateList() {
        // Falls back to the black resource color when there is no card or design. In both branches
        // the string "60" is prefixed to the hex color before parsing.
        if (card == null || card.getDesign() == null) {
            return ColorStateList
                    .valueOf(ColorParser.parseColor("60" + Integer.toHexString(ResourceUtils.getColor(R.color.black))));
        }
        return ColorStateList.valueOf(ColorParser.parseColor("60" + card.getDesign().getColor()));
    }

    @Override
    public int getCardColor() {
        if (card == null || card.getDesign() == null) {
            return ResourceUtils.getColor(R.color.black);
        }
        return ColorParser.parseColor(card.getDesign().getColor());
    }

    private void postMessage(String message) {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                setUpdatedAt(message);
            }
        });
    }

    @Override
    public int getBalancePercent() {
        // No card or balance reports 100. Otherwise current over high is a truncated percent: 2500
        // of 5000 gives 50, and 1999 of 4000 gives 49.
        if (card == null || card.getBalance() == null) {
            return 100;
        }
        return (int) (card.getBalance().getCurrentValue() * 100.0f / card.getBalance()
                .getHighValue());
    }

    @Override
    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public String getCardImageUrl() {
        return card.getFrontUrl();
    }

    @Override
    public ColorStateList getTintColorStateList() {
        return ColorStateList.valueOf(getCardColor());
    }

    @Override
    public String getCardLabel() {
        // Joins the name and last digits, so name Gift with digits 1234 gives "Gift ...1234".
        // Without a card it returns null.
        return card != null ? card.getName() + " ..." + card.getLastDigits() : null;
    }

    @Override
    public void onDetailsClick() {
        navigator.openCardDetails();
    }

    @Override
    public String getBrandName() {
        return card != null ? card.getBrand().getName() : null;
    }

    @Override
    public String getDesignColor() {
        return card.getDesign().getColor();
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public void onCardAction() {
        navigator.openCardActions(card);
    }
}
