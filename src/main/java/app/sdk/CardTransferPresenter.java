package app.sdk;

import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.wallet.model.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the balance transfer screen: the source card (colour, balance) and the other transferable
 * cards of its brand as destinations, sent again whenever the wallet's cards change (e.g. after a
 * card was added from the last row).
 */
public class CardTransferPresenter extends BaseViewModel {

    private final ICardManager.TransferItemActionListener view;
    private final CardManager cardManager;
    private final String cardId;

    public CardTransferPresenter(ICardManager.TransferItemActionListener view, CardManager cardManager, String cardId) {
        this.view = view;
        this.cardManager = cardManager;
        this.cardId = cardId;
    }

    @Override
    public void init() {
        Card source = cardManager.findCard(cardId).get();
        view.setCardColor(source.getDesign() == null || source.getDesign().getColor() == null
                ? ResourceUtils.getColor(R.color.black) : ColorParser.parseColor(source.getDesign().getColor()));
        // No model carries a disclaimer for the transfer.
        view.setTransferSource(source, source.getBalance().getCurrentValue(), null);
        showDestinations(source);
        addDisposable(cardManager.getCardsSummary().observeOn(AppSchedulers.mainThread())
                .subscribe(summary -> showDestinations(source)));
    }

    /** The brand's transferable cards other than the source. */
    private void showDestinations(Card source) {
        showLoading();
        List<CardData> destinations = new ArrayList<>();
        for (Card card : cardManager.filterByBrand(source.getBrand().getId(), true)) {
            if (!card.getId().equals(source.getId())) {
                destinations.add(new CardData(card));
            }
        }
        view.onDestinationCardsUpdated(destinations);
        hideLoading();
    }
}
