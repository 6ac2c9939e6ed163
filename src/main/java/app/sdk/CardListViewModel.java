/*
 * View model for the cards of one brand. It loads the brand's cards from CardManager, sorts them,
 * pushes them to the view and keeps them in cards. It then patches that list as updated cards
 * arrive from the card-summary stream. onStart calls refreshCards on every start, and each call
 * adds another summary subscription through addDisposable. Across recreation only card ids are
 * saved, and onRestoreInstanceState looks each one up again through CardManager.
 */
package app.sdk;

import android.os.Bundle;

import com.dorronor.andraise.apiv2.model.error.CloudException;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardsUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * CardListViewModel
 */
public class CardListViewModel extends BaseViewModel {

    /**
     * Null until a load finds cards. The casts below require the manager to return an ArrayList.
     */
    private ArrayList<Card> cards;

    private CardListView view;

    private AppInstance appInstance;

    private CardManager cardManager;

    private String brand;

    private boolean hasTransferable;

    /**
     * Constructor
     *
     * @param view
     *            view
     * @param appInstance
     *            appInstance
     * @param cardManager
     *            cardManager
     * @param brand
     *            brand
     */
    public CardListViewModel(CardListView view, AppInstance appInstance, CardManager cardManager, String brand) {
        this.view = view;
        this.appInstance = appInstance;
        this.cardManager = cardManager;
        this.brand = brand;
    }

    /**
     * Refresh Cards
     */
    public void refreshCards() {
        List<Card> barcodes;

        barcodes = cardManager.sortByBrand(this.brand, CardsUtil.getComparator(appInstance.getCardSortOrder()));
        // On a null or empty result, cards and the view keep their previous state and only an
        // error is reported.
        if (barcodes != null && barcodes.size() > 0) {
            view.showCards(barcodes);
            this.cards = (ArrayList<Card>) barcodes;
        } else
            ToastUtils.reportError(new CloudException("No cards found in local storage: " + this.brand));

		// A summary that arrives while this.cards is unset is ignored. The summary's first card replaces the
		// card with the same id, and the view updates for each match.
		addDisposable(cardManager.getCardsSummary().subscribe(new ValueConsumer<CardsSummary>() {
			@Override
			public void accept(CardsSummary cardsSummary) {
				List<Card> cards = cardsSummary.getCards();
				// Summaries with no cards, or flagged with an error, are skipped.
				if(cards.size() > 0 && !cardsSummary.hasError() && CardListViewModel.this.cards != null) {
					Card card = cards.get(0);
					for (int i = 0; i < CardListViewModel.this.cards.size(); i++){
						if (CardListViewModel.this.cards.get(i).getId().equals(card.getId())) {
							CardListViewModel.this.cards.set(i, card);
							CardListViewModel.this.view.updateCards(CardListViewModel.this.cards);
						}
					}
				}
			}
		}));
    }

    /**
     * filterCardsByBrand
     *
     * @param brand
     *            brand
     */
    public void filterCardsByBrand(String brand) {
        this.brand = brand;
        // Counts transferable cards but stops at two, which is all hasTransferable needs. For
        // example, transferable, other, transferable ends the loop at the third card.
        int i = 0;
        List<Card> barcodes = cardManager.getCardsByBrand(brand);
        for (Card card:barcodes) {
            if (card.isTransferable()) {
                i++;
            }
            if (i >= 2) {
                break;
            }
        }
        // Sorts the returned list in place, using the sort setting from card settings.
        Collections.sort(barcodes, CardsUtil.getComparator(appInstance.getSettings().getCardSettings().getSortByParam()));
        if(barcodes.size() >= 1) {
            view.showCards(barcodes);
            this.cards = (ArrayList<Card>) barcodes;
        } else {
            ToastUtils.reportError(new CloudException("No Cards found in Wallet for brand: " + brand), "No Cards Found");
        }
        hasTransferable = i >= 2;
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The bundle must hold the key written by onSaveInstanceState, and every saved id must
        // still be found by findCardById.
        ArrayList<String> cardIds = savedInstanceState.getStringArrayList("BRAND_CARDS");
        this.cards = new ArrayList<>();
        for (String cardId : cardIds) {
            this.cards.add((Card) cardManager.findCardById(cardId).get());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        ArrayList<String> ids = new ArrayList<>();
        // cards may be null when no cards were found; an empty list is saved then.
        if (this.cards != null) {
            for (Card card : this.cards) {
                ids.add(card.getId());
            }
        }
        savedInstanceState.putStringArrayList("BRAND_CARDS", ids);
    }

    @Override
    public void onStart() {
        // Each start reloads the cards and adds a new summary subscription.
        super.onStart();
        refreshCards();
    }

    /**
     * Gets the cards.
     *
     * @return the cards
     */
    public List<Card> getCards() {
        // Returns the live list, not a copy; it is null before any successful load.
        return this.cards;
    }
}
