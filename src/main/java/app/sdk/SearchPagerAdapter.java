package app.sdk;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dorronor.andraise.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the search screen, in SearchTab order: deals, the user's cards (signed-in users
 * only) and Exact Pay brands. SearchTab names the page SearchActivity opens on and searches in.
 */
public class SearchPagerAdapter extends FragmentPagerAdapter {

    /** One search page: deals to buy, the user's own cards, or Exact Pay brands. */
    public enum SearchTab {
        RAISE_DEALS,
        MY_CARDS,
        RAISE_INSTANT
    }

    private final List<SearchTab> tabs = new ArrayList<>();
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public SearchPagerAdapter(FragmentManager fragmentManager, SessionStore session) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        for (SearchTab tab : SearchTab.values()) {
            if (tab != SearchTab.MY_CARDS || session.isLoggedIn()) {
                tabs.add(tab);
            }
        }
    }

    /** The page of tab; the first page for a tab not shown. */
    public int getItemPosition(SearchTab tab) {
        return Math.max(0, tabs.indexOf(tab));
    }

    public SearchTab getTabForPosition(int position) {
        return tabs.get(position);
    }

    /** The page's fragment once the pager has created it, else null. */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        switch (tabs.get(position)) {
            case MY_CARDS:
                return MyCardsFragment.newInstance();
            case RAISE_INSTANT:
                return SearchResultsFragment.newInstance();
            default:
                return DealsFragment.newInstance();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (tabs.get(position)) {
            case MY_CARDS:
                return StringUtils3.getString(R.string.search_tab_my_cards);
            case RAISE_INSTANT:
                return StringUtils3.getString(R.string.search_tab_instant);
            default:
                return StringUtils3.getString(R.string.search_tab_deals);
        }
    }
}
