/*
 * Runs a tabbed search screen in which a SearchView in the toolbar sends its trimmed text to the
 * fragment on the ViewPager's current page, and a separate hint view echoes the typed query.
 * onCreate runs initViews and then setupTabs. Each tab selection records selectedTab, swaps the
 * query hint and sends the current query again, and each text change sends it too. A submitted
 * query is stored twice: in the platform recent-suggestions provider, and in a preference list
 * that holds at most three lowercase entries, newest first. A second list under its own key holds
 * instant searches, and both lists can be turned into SearchItem lists.
 */
package com.dorronor.andraise.searchcards;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.SearchRecentSuggestions;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.searchcards.model.DealsSearchItem;
import com.dorronor.andraise.searchcards.model.HistorySearchItem;
import com.dorronor.andraise.searchcards.model.SearchItem;

import java.lang.reflect.Type;
import java.util.LinkedList;

import app.sdk.DealsFragment;
import app.sdk.DeepLinkType;
import app.sdk.MyCardsFragment;
import app.sdk.PreferenceStore3;
import app.sdk.SearchPagerAdapter;
import app.sdk.SearchResultsFragment;
import app.sdk.SessionStore;
import app.sdk.StringUtils3;

public class SearchActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, SearchView.OnQueryTextListener {

    /**
     * Gson's TypeToken keeps the generic LinkedList<String> type that erasure would otherwise
     * lose, so both history lists can be read and written as string lists.
     */
    private static final Type stringListType = new TypeToken<LinkedList<String>>() {
    }.getType();
    private SearchView searchView;
    private SearchManager searchManager;
    private TextView hintView;
    private Toolbar toolbar;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private SearchPagerAdapter pagerAdapter;
    /**
     * Only onTabSelected assigns this, and dispatchQueryToFragment switches on it, so a tab must
     * be selected before any query is sent.
     */
    private SearchPagerAdapter.SearchTab selectedTab;

    /**
     * This must run before setupTabs, which sets the query hint on searchView.
     */
    private void initViews() {
        toolbar = findViewById(R.id.toolbar);
        hintView = toolbar.findViewById(R.id.tv_search_hint);
        // This is fetched before configureSearchView runs, because that method uses it to look up
        // this activity's searchable configuration.
        searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);

        searchView = toolbar.findViewById(R.id.search_view);
        // Expands the view so the text field shows at once, not a collapsed search icon.
        searchView.onActionViewExpanded();

        configureSearchView();

        setSupportActionBar(toolbar);
        applyDisplayCutoutMargin(toolbar);
        setTitle(R.string.search_screen_title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Builds the same intent that start() launches but leaves launching it to the caller;
     * setupTabs reads the "selected_tab" extra.
     */
    public static Intent createTabIntent(Context context, SearchPagerAdapter.SearchTab selectedTab) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("selected_tab", selectedTab);
        return intent;
    }

    private void configureSearchView() {
        if (searchView != null) {
            searchView.setIconified(false);
            searchView.setSearchableInfo(
                    searchManager.getSearchableInfo(getComponentName()));
            searchView.setOnQueryTextListener(this);

            View searchPlate = searchView.findViewById(R.id.search_plate);
            // Make the search plate transparent
            searchPlate.setBackgroundResource(android.R.color.transparent);
        }
    }

    private void setupTabs() {
        pagerAdapter = new SearchPagerAdapter(getSupportFragmentManager(), SessionStore.INSTANCE);
        // Reads the tab chosen through start or createTabIntent; getItemPosition turns it into the
        // page index used below.
        SearchPagerAdapter.SearchTab selectedTab = (SearchPagerAdapter.SearchTab) getIntent().getSerializableExtra("selected_tab");
        int tabPosition = pagerAdapter.getItemPosition(selectedTab);
        updateQueryHint(selectedTab);

        viewPager = findViewById(R.id.container);
        viewPager.setAdapter(pagerAdapter);

        tabLayout = findViewById(R.id.search_tabs);
        tabLayout.setupWithViewPager(viewPager);

        // Each tab gets the adapter's page title, with the same text as its content description
        // for screen readers.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.getTabAt(i).setText(pagerAdapter.getPageTitle(i));
            tabLayout.getTabAt(i).setContentDescription(pagerAdapter.getPageTitle(i));
        }

        // The listener is registered before the explicit selection below, so later taps also go
        // through onTabSelected.
        tabLayout.addOnTabSelectedListener(this);
        viewPager.setCurrentItem(tabPosition);
        // A limit equal to the page count keeps every page retained while off-screen, so switching
        // tabs does not rebuild the fragments.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        // This is called directly because the tab at tabPosition may already be selected (for
        // example position 0 after setupWithViewPager), and then no selection event fires; the
        // call makes sure selectedTab is set and the query is sent.
        onTabSelected(tabLayout.getTabAt(tabPosition));
    }

    /**
     * The hint is refreshed first; the query then reaches the visible fragment only when its type
     * matches the selected tab, otherwise nothing is sent.
     */
    private void dispatchQueryToFragment() {
        Fragment fragment = getCurrentFragment();
        updateHintText(searchView.getQuery().toString().trim());

        switch (selectedTab) {
            case RAISE_DEALS:
                if (fragment instanceof DealsFragment) {
                    ((DealsFragment) fragment).applySearchQuery(searchView.getQuery().toString().trim());
                }
                break;
            case MY_CARDS:
                if (fragment instanceof MyCardsFragment) {
                    ((MyCardsFragment) fragment).applySearchQuery(searchView.getQuery().toString().trim());
                }
                break;
            case RAISE_INSTANT:
                if (fragment instanceof SearchResultsFragment) {
                    ((SearchResultsFragment) fragment).applySearchQuery(searchView.getQuery().toString().trim());
                }
                break;
        }
    }

    /**
     * Tabs outside these three cases leave the previous hint in place.
     */
    private void updateQueryHint(SearchPagerAdapter.SearchTab selectedTab) {
        switch (selectedTab) {
            case RAISE_DEALS:
                searchView.setQueryHint(StringUtils3.getResourceString(R.string.search_hint_raise_deals));
                break;
            case MY_CARDS:
                searchView.setQueryHint(StringUtils3.getResourceString(R.string.search_hint_my_cards));
                break;
            case RAISE_INSTANT:
                searchView.setQueryHint(StringUtils3.getResourceString(R.string.search_hint_raise_intant));
                break;
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // The authority and mode must match the ones SearchSuggestionsProvider passes to
        // setupSuggestions, or the saved queries would not show up as suggestions.
        SearchRecentSuggestions recentSuggestions = new SearchRecentSuggestions(this,
                SearchSuggestionsProvider.authority, SearchSuggestionsProvider.DATABASE_MODE_QUERIES);
        recentSuggestions.saveRecentQuery(query, null);
        saveRecentSearch(this, query);
        return true;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int position = tab.getPosition();
        selectedTab = pagerAdapter.getTabForPosition(position);
        updateQueryHint(selectedTab);
        viewPager.setCurrentItem(position);
        dispatchQueryToFragment();
        // Marks the active tab for screen readers; onTabUnselected puts the plain title back.
        tab.setContentDescription("selected " + tab.getText());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.setContentDescription(tab.getText());
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        // do nothing
    }

    @Override
    public boolean onQueryTextChange(String query) {
        dispatchQueryToFragment();
        return false;
    }

    /**
     * History entries come first, then the two fixed deals entries, so two stored terms give a
     * list of four items.
     */
    public LinkedList<SearchItem> getAllSearchItems(Context context) {
        LinkedList<SearchItem> items = new LinkedList<>();
        items.addAll(getHistoryItems(context));
        items.addAll(getDealsSearchItems(context));
        return items;
    }

    /**
     * Joins the live query with any part of text beyond the query's length. For example, query
     * "gift " (5 chars) and trimmed text "gift" (4) give min 4, an empty substring and the hint
     * "gift ". An empty query or empty text clears the hint.
     */
    public void updateHintText(String text) {
        if (searchView.getQuery().length() > 0 && text.length() > 0) {
            String hint = searchView.getQuery().toString().concat(text.substring(Math.min(searchView.getQuery().length(), text.length())));
            hintView.setHint(hint);
        } else {
            hintView.setHint("");
        }
    }

    public LinkedList<SearchItem> getDealsSearchItems(Context context) {
        LinkedList<SearchItem> dealsItems = new LinkedList<>();
        dealsItems.add(new DealsSearchItem(getString(R.string.trending_title), DeepLinkType.EXPLORE_TRENDING.toString(), R.drawable.trending_up_compat));
        dealsItems.add(new DealsSearchItem(getString(R.string.top_deals_title), DeepLinkType.EXPLORE_TOP_DEALS.toString(), R.drawable.attach_money_compat));
        return dealsItems;
    }

    /**
     * Instant history uses its own preference key and deep link type, so its entries never mix
     * with the main history.
     */
    public LinkedList<SearchItem> getInstantHistoryItems(Context context) {
        LinkedList<SearchItem> items = new LinkedList<>();
        LinkedList<String> historyList = readInstantSearchHistory(context);
        for (String term : historyList) {
            items.add(new HistorySearchItem(term, DeepLinkType.SEARCH_INSTANT_CONFIG_HISTORY.toString(), R.drawable.ic_history_compat));
        }
        return items;
    }

    public LinkedList<SearchItem> getHistoryItems(Context context) {
        LinkedList<SearchItem> items = new LinkedList<>();
        LinkedList<String> historyList = readSearchHistory(context);
        for (String term : historyList) {
            items.add(new HistorySearchItem(term, DeepLinkType.SEARCH_HISTORY.toString(), R.drawable.ic_history_compat));
        }
        return items;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_cards);
        initViews();
        setupTabs();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            final String query = intent.getStringExtra(SearchManager.QUERY);
            searchView.setQuery(String.valueOf(query), false);
        }
    }

    public void saveInstantSearchHistory(Context context, String query) {
        saveSearchHistory(context, query, "KEY_INSTANT_SEARCH_HISTORY", stringListType);
    }

    public void saveRecentSearch(Context context, String query) {
        saveSearchHistory(context, query, "KEY_SEARCH_HISTORY", stringListType);
    }

    /**
     * Rewrites the list stored under the given key. An existing entry equal to the query (ignoring
     * case) is moved to the front, the query is stored in lowercase, and the list is trimmed to
     * three entries.
     */
    private void saveSearchHistory(Context context, String query, String keySearchHistory, Type stringListType) {
        LinkedList<String> history = (LinkedList<String>) PreferenceStore3.getInstance(context).getObjectOrDefault(keySearchHistory, stringListType, new LinkedList<>());
        LinkedList<String> newHistory = new LinkedList<>();

        // Removes every entry equal to the query ignoring case, so submitting "Shoes" when "shoes"
        // is stored moves it to the front instead of duplicating it.
        for (String term : history) {
            if (!term.equalsIgnoreCase(query)) {
                newHistory.add(term);
            }
        }
        history.clear();
        history.addAll(newHistory);
        history.addFirst(query.toLowerCase());
        // Drops the oldest entries: ["tea","shoes","gas"] plus "fuel" becomes
        // ["fuel","tea","shoes","gas"] and then ["fuel","tea","shoes"].
        while (history.size() > 3) {
            history.removeLast();
        }
        PreferenceStore3.getInstance(context).putObject(keySearchHistory, history, stringListType);
    }

    @Deprecated
    private LinkedList<String> readSearchHistory(Context context) {
        // An empty list comes back when nothing is stored under the key.
        return (LinkedList<String>) PreferenceStore3.getInstance(context).getObjectOrDefault("KEY_SEARCH_HISTORY", stringListType, new LinkedList<>());
    }

    private LinkedList<String> readInstantSearchHistory(Context context) {
        return (LinkedList<String>) PreferenceStore3.getInstance(context).getObjectOrDefault("KEY_INSTANT_SEARCH_HISTORY", stringListType, new LinkedList<>());
    }

    public static void startMyCards(Context context) {
        start(context, SearchPagerAdapter.SearchTab.MY_CARDS);
    }

    /**
     * Starts the activity with the tab serialized in the extra that setupTabs reads.
     */
    public static void start(Context context, SearchPagerAdapter.SearchTab selectedTab) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("selected_tab", selectedTab);
        context.startActivity(intent);
    }

    /**
     * The count comes from building the whole item list, so each call reads the preference list
     * again.
     */
    public int getInstantHistoryCount(Context context) {
        return getInstantHistoryItems(context).size();
    }

    public int getHistoryCount(Context context) {
        return getHistoryItems(context).size();
    }

    /**
     * Takes the fragment for the ViewPager's current page from the adapter;
     * dispatchQueryToFragment checks its type before using it.
     */
    public Fragment getCurrentFragment() {
        int currentPosition = viewPager.getCurrentItem();
        return pagerAdapter.getFragment(currentPosition);
    }

    /**
     * The text is also submitted, so it passes through onQueryTextSubmit and is saved to both
     * histories.
     */
    public void setQueryText(String s) {
        searchView.setQuery(s, true);
    }
}
