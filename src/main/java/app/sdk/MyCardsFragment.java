package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.andraise.R;

/**
 * The Wallet tab (TabPagerAdapter.TabType.MY_CARDS): the user's cards. SearchActivity also shows
 * it on its My Cards page and passes it the typed query.
 */
public class MyCardsFragment extends BaseFragment {
    private String searchQuery;

    public static MyCardsFragment newInstance() {
        return new MyCardsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_cards, container, false);
    }

    /** Keeps the query the cards are filtered by (trimmed by SearchActivity). */
    public void applySearchQuery(String query) {
        searchQuery = query;
    }
}
