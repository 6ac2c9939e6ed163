/*
 * Robolectric tests that drive SearchActivity against the replacement server, which the class rule
 * runs once for all three tests. Each test builds its activities by hand, sets text in the
 * SearchView, and polls with idleUntil until the results reach the RecyclerView. It then lays out
 * the list so that a row's view holder exists and can be clicked. Activities started by a click
 * are read back with started, and their extras are checked. The search history and the suggestions
 * content provider are read through SearchActivity's getters and the content resolver.
 */
package com.dorronor.andraise.searchcards;

import static com.dorronor.andraise.cart.CartTest.logIn;
import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static com.dorronor.andraise.profile.AccountTest.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.app.SearchManager;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.instant.InstantConfigDetailsActivity;
import com.dorronor.andraise.searchcards.model.SearchItem;
import com.google.android.material.tabs.TabLayout;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.tab.TabActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.sdk.BrandSearchAdapter;
import app.sdk.LogoutHandler;
import app.sdk.SearchPagerAdapter;
import server.ReplacementServerRule;

/** Search from the tabs' search button against the replacement server: brands found, a brand opened, no match. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
	/**
	 * The rule starts the server before the first test and stops it after the last, so all tests
	 * in this class share one server.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/** Later test classes start as a guest. */
	@After
	public void logOut() {
		// JUnit runs @After methods even when the test throws, so the logout also happens after a
		// failed test.
		LogoutHandler.logout(RuntimeEnvironment.getApplication());
	}

	@Test
	public void aQueryFromTheSearchButtonFindsTheBrandAndATapOpensItsPage() throws Exception {
		// setup() runs create, start and resume, so the floating button exists and is attached
		// before it is clicked.
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		tabs.findViewById(R.id.fab).performClick();
		// The click only asks Android to start the search screen, and Robolectric does not launch
		// it. The intent that was asked for is read back here and used to build SearchActivity by
		// hand.
		Intent searchIntent = started(tabs, SearchActivity.class);
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup().get();
		SearchView searchView = search.findViewById(R.id.search_view);
		// The page and list are looked up once, and the no-match query below reuses these same
		// references.
		View page = search.getCurrentFragment().getView();
		RecyclerView results = page.findViewById(R.id.results_list);

		// Passing false only changes the text without submitting it, so the results come from
		// typing alone.
		searchView.setQuery("ma", false);
		// Checking the adapter's type as well as its count keeps rows from any adapter the list
		// showed before the query from ending the wait.
		idleUntil(() -> results.getAdapter() instanceof BrandSearchAdapter && results.getAdapter().getItemCount() > 0);
		// Expects exactly two matches for "ma" from the server's data.
		assertEquals(2, results.getAdapter().getItemCount());
		// findViewHolderForAdapterPosition returns null for rows that have not been laid out.
		// Measuring and laying out at an exact 480 by 800 pixels creates holders for the visible
		// rows, including position 1.
		results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		results.layout(0, 0, 480, 800);
		// Clicks the second row, and the extras checked below are those of that row's brand.
		results.findViewHolderForAdapterPosition(1).itemView.performClick();
		Intent brand = started(search, UMPActivity.class);
		assertNotNull(brand);
		assertEquals("a1854b79-fc93-5362-9c1b-fa1e40e565f6", brand.getStringExtra("EXTRA_BRAND_ID"));
		assertEquals("Pixel Cinema", brand.getStringExtra("EXTRA_BRAND_NAME"));
		// The query that led to the opened brand is now the newest history entry, read with
		// getFirst.
		assertEquals("ma", search.getHistoryItems(search).getFirst().getTitle());

		// The same SearchView and page are reused with text that matches nothing.
		searchView.setQuery("no such brand", false);
		// The empty view becoming visible ends the wait. The zero count below is then read from
		// the list's adapter at that moment.
		idleUntil(() -> page.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, page.findViewById(R.id.empty_view).getVisibility());
		assertEquals(0, results.getAdapter().getItemCount());
	}

	/**
	 * Counts the list's rows whose view type is 1, leaving out rows of every other type. An empty
	 * adapter gives 0.
	 */
	private static int cardRows(RecyclerView list) {
		int cards = 0;
		for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
			if (list.getAdapter().getItemViewType(i) == 1) cards++;
		}
		return cards;
	}

	@Test
	public void theInstantSearchLinkFindsAConfigAndTheMyCardsPageFindsTheUsersCards() throws Exception {
		// Logs in first, because the second half of the test searches the user's own cards.
		logIn();
		// A deep link aimed at TabActivity. Only create() is run on the tabs, and the search
		// intent they start is handed to SearchActivity.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("raise://search/instant_configs"),
				RuntimeEnvironment.getApplication(), TabActivity.class);
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, link).create().get();
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class, started(tabs, SearchActivity.class)).setup().get();
		SearchView searchView = search.findViewById(R.id.search_view);
		RecyclerView results = search.getCurrentFragment().getView().findViewById(R.id.results_list);

		searchView.setQuery("coffee", false);
		idleUntil(() -> results.getAdapter() instanceof BrandSearchAdapter && results.getAdapter().getItemCount() > 0);
		results.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		results.layout(0, 0, 480, 800);
		// Position 0 is the first result for "coffee". Its click opens the config details screen
		// rather than a brand page.
		results.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent config = started(search, InstantConfigDetailsActivity.class);
		assertEquals("ee3ae34c-ad92-5c26-bb5f-78ae958995fa", config.getStringExtra("EXTRA_INSTANT_CONFIG_ID"));
		// The instant history holds the clicked result's title in lower case, not the typed
		// "coffee".
		assertEquals("bean brothers coffee", search.getInstantHistoryItems(search).getFirst().getTitle());

		TabLayout tabLayout = search.findViewById(R.id.search_tabs);
		// Selecting tab 1 changes the current fragment, so the page and its list are read only
		// after the switch.
		tabLayout.getTabAt(1).select();
		searchView.setQuery("acme", false);
		View page = search.getCurrentFragment().getView();
		RecyclerView cards = page.findViewById(R.id.rv_wallet_cards);
		idleUntil(() -> cards.getAdapter().getItemCount() > 0);
		// Expects two card rows for "acme".
		assertEquals(2, cardRows(cards));
		// No wait follows this query: the count below is expected to change at once.
		searchView.setQuery("pixel", false);
		assertEquals(0, cardRows(cards));
		// With no card matching, the wallet's empty text is shown.
		assertEquals(View.VISIBLE, page.findViewById(R.id.txt_wallet_empty).getVisibility());
	}

	@Test
	public void theHistoryKeepsTheLastThreeQueriesAndTheSuggestionsProviderReturnsOne() throws Exception {
		// createTabIntent opens the search on the deals tab directly, without passing through the
		// tabs.
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class,
				SearchActivity.createTabIntent(RuntimeEnvironment.getApplication(), SearchPagerAdapter.SearchTab.RAISE_DEALS)).setup().get();
		SearchView searchView = search.findViewById(R.id.search_view);
		// Each query is submitted. "Coffee" differs from the earlier "coffee" only in case.
		for (String query : new String[] {"books", "coffee", "shoes", "Coffee", "Pizza"}) {
			searchView.setQuery(query, true);
		}
		List<String> history = new ArrayList<>();
		for (SearchItem item : search.getHistoryItems(search)) history.add(item.getTitle());
		// Newest first, lower-cased, and kept to three. books; coffee, books; shoes, coffee,
		// books; then "Coffee" moves coffee to the front as one entry; then pizza pushes books
		// out, leaving pizza, coffee, shoes.
		assertEquals(java.util.Arrays.asList("pizza", "coffee", "shoes"), history);
		// Queries made on the deals tab do not reach the instant history.
		for (SearchItem item : search.getInstantHistoryItems(search)) assertFalse("pizza".equals(item.getTitle()));

		// The standard suggestion query path under the provider's authority.
		Uri suggestions = Uri.parse("content://" + SearchSuggestionsProvider.authority + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		List<String> found = new ArrayList<>();
		// Polls until the provider returns a row. found is cleared on each try, so only the last
		// try's rows are kept.
		idleUntil(() -> {
			found.clear();
			// " ?" with "piz" as its argument selects the suggestions for that prefix.
			try (Cursor cursor = search.getContentResolver().query(suggestions, null, " ?", new String[] {"piz"}, null)) {
				while (cursor != null && cursor.moveToNext()) found.add(cursor.getString(cursor.getColumnIndex(SearchManager.SUGGEST_COLUMN_QUERY)));
			}
			return !found.isEmpty();
		});
		// One suggestion, keeping the case "Pizza" as it was typed, unlike the lower-cased history
		// above.
		assertEquals(java.util.Arrays.asList("Pizza"), found);
	}
}
