package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardsUtil;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The Wallet tab (TabPagerAdapter.TabType.MY_CARDS): the user's cards from CardManager, sorted
 * and grouped by the user's card settings (CardsUtil). Showing the tab fetches every page of
 * cards (CardManager.loadAllCards); the list follows the card store and the settings. SearchActivity
 * also shows it on its My Cards page and passes it the typed query.
 */
public class MyCardsFragment extends BaseFragment implements WalletCardAdapter.Listener {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private FragmentWalletUserCardsBinding binding;
    private WalletCardAdapter adapter;
    private String searchQuery;

    public static MyCardsFragment newInstance() {
        return new MyCardsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet_user_cards, container, false);
        adapter = new WalletCardAdapter(this);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        CardManager cardManager = CardManager.getInstance();
        disposables.add(cardManager.getCardsAsList().observeOn(AppSchedulers.mainThread()).subscribe(cards -> showCards()));
        disposables.add(cardManager.getCardsSummary().observeOn(AppSchedulers.mainThread()).subscribe(change -> showCards()));
        disposables.add(AppInstance.getInstance().observeUser().observeOn(AppSchedulers.mainThread()).subscribe(user -> showCards()));
        disposables.add(cardManager.loadAllCards());
        showCards();
    }

    @Override
    public void onStop() {
        disposables.clear();
        super.onStop();
    }

    /** Keeps the query the cards are filtered by (trimmed by SearchActivity). */
    public void applySearchQuery(String query) {
        searchQuery = query;
        if (binding != null) {
            showCards();
        }
    }

    /** The cards whose name or brand name holds the query, ignoring case; all for an empty query. */
    static List<Card> filter(List<Card> cards, String query) {
        if (query == null || query.isEmpty()) {
            return cards;
        }
        String needle = query.toLowerCase(Locale.US);
        List<Card> found = new ArrayList<>();
        for (Card card : cards) {
            String name = card.getName() != null ? card.getName() : "";
            String brand = card.getBrand() != null && card.getBrand().getName() != null ? card.getBrand().getName() : "";
            if (name.toLowerCase(Locale.US).contains(needle) || brand.toLowerCase(Locale.US).contains(needle)) {
                found.add(card);
            }
        }
        return found;
    }

    private void showCards() {
        // A guest has no wallet, whatever cards an earlier session left stored.
        List<Card> cards = SessionStore.isLoggedIn() ? filter(CardManager.getInstance().getCachedCards(), searchQuery) : new ArrayList<>();
        adapter.setCards(CardsUtil.getSimpleCards(cards, AppInstance.getInstance().getSettings().getCardSettings()));
        binding.emptyText.setVisibility(cards.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCardSelected(Card card) {
        WalletCardDetailsActivity.start(requireActivity(), card.getId(), card.getBrand().getId());
    }
}
