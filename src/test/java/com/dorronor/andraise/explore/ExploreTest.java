/*
 * Checks the Explore tab, deep-linked explore pages, brand lists and favourites against the
 * replacement server. Login and logout go through the app's own session classes. The tests that
 * log in call `logOut` in a `finally`, so a failing test still leaves the session logged out. The
 * view helpers walk the view trees to read texts, list titles and brand names. `linked` resolves a
 * deep link through a `TabActivity` and returns the intent it starts.
 */
package com.dorronor.andraise.explore;

import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.browse.UserBrowseListActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.sdk.AppInstance;
import app.sdk.AuthSession;
import app.sdk.BrowseFragment;
import app.sdk.ILoginViewModel;
import app.sdk.LoginViewModel;
import app.sdk.SessionStore;
import server.ReplacementServerRule;

/** The Explore tab, the explore pages, the brand lists and favourites, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class ExploreTest {
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/**
	 * Logs out first, so that any earlier session is replaced. It then logs in with a password and
	 * waits until the session store reports a login.
	 */
	private static void logIn(String email, String password) throws InterruptedException {
		logOut();
		// The login callback is a dynamic proxy whose methods all return null, so the view model's
		// callbacks do nothing.
		ILoginViewModel.Callback screen = (ILoginViewModel.Callback) Proxy.newProxyInstance(ExploreTest.class.getClassLoader(),
				new Class<?>[]{ILoginViewModel.Callback.class}, (proxy, method, args) -> null);
		new LoginViewModel(AuthSession.getInstance(), null, screen).loginWithPassword(email, password);
		idleUntil(SessionStore::isLoggedIn);
	}

	private static void logOut() {
		// Logging out is skipped when no one is logged in.
		if (SessionStore.isLoggedIn()) SessionStore.logout(RuntimeEnvironment.getApplication());
	}

	/** The texts of the text views under view, in order. */
	private static List<String> texts(View view) {
		// Pre-order walk that skips empty texts. Any TextView subclass counts as a text view,
		// buttons included.
		List<String> found = new ArrayList<>();
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) found.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found.addAll(texts(((ViewGroup) view).getChildAt(i)));
		}
		return found;
	}

	/**
	 * Returns the first `BrowseFragment` among the activity's fragments, or null if there is none.
	 */
	private static BrowseFragment exploreTab(TabActivity tabs) {
		for (Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof BrowseFragment) return (BrowseFragment) fragment;
		}
		return null;
	}

	/** The brand list titles on the Explore tab, once shown. */
	private static List<String> listTitles(TabActivity tabs) throws InterruptedException {
		List<String> titles = new ArrayList<>();
		// The list is rebuilt on every poll, so the titles returned come from the first pass that
		// found at least one title. Rows without a title view are skipped.
		idleUntil(() -> {
			titles.clear();
			View feed = exploreTab(tabs).requireView().findViewById(R.id.list_feed);
			for (int i = 0; i < ((ViewGroup) feed).getChildCount(); i++) {
				TextView title = ((ViewGroup) feed).getChildAt(i).findViewById(R.id.txt_feed_title);
				if (title != null) titles.add(title.getText().toString());
			}
			return !titles.isEmpty();
		});
		return titles;
	}

	/** The activity that the tabs open for a deep link. */
	private static Intent linked(String link, Class<?> opens) throws InterruptedException {
		// Only `create()` is run, which is enough for the activity to handle the link.
		Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link), RuntimeEnvironment.getApplication(), TabActivity.class);
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, view).create().get();
		// Polls up to 40 times, 50 ms apart, so about two seconds in all. Each round drains every
		// started intent, and intents for other activities are dropped. When nothing matches, the
		// method returns null.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			for (Intent next = shadowOf(tabs).getNextStartedActivity(); next != null; next = shadowOf(tabs).getNextStartedActivity()) {
				if (opens.getName().equals(next.getComponent().getClassName())) return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static List<String> brandNames(UserBrowseListActivity list) {
		RecyclerView brands = list.findViewById(R.id.list_brands);
		List<String> names = new ArrayList<>();
		// Only rows that are laid out are read. Each row's first non-empty text is taken as its
		// brand name, and a row without any text throws.
		for (int i = 0; i < brands.getChildCount(); i++) names.add(texts(brands.getChildAt(i)).get(0));
		return names;
	}

	@Test
	public void aFavouriteAddedOnTheBrandPageShowsInTheFavouritesListAndIsRemovedThere() throws Exception {
		logIn("ann@example.com", "gift-cards-4-all");
		try {
			// Errors from the user fetch are swallowed; the wait below then decides whether the
			// user has arrived.
			AppInstance.getInstance().fetchUser(true).subscribe(user -> { }, e -> { });
			idleUntil(() -> AppInstance.getInstance().getUser() != null);
			String favourites = AppInstance.getInstance().getUser().getFavoritesList().getId(false);
			Intent brandIntent = UMPActivity.createBrandIntent(RuntimeEnvironment.getApplication(), "a1854b79-fc93-5362-9c1b-fa1e40e565f6");
			UMPActivity page = Robolectric.buildActivity(UMPActivity.class, brandIntent).setup().get();
			// The favourite button is checked only after the brand has loaded.
			idleUntil(() -> page.viewModel.hasBrand());
			assertEquals(View.VISIBLE, page.binding.favoriteBtn.getVisibility());
			page.binding.favoriteBtn.performClick();
			// The button's tag holds the favourite state: TRUE once the brand is added and FALSE
			// once it is removed.
			idleUntil(() -> Boolean.TRUE.equals(page.binding.favoriteBtn.getTag()));

			Intent listIntent = linked("raise://lists/" + favourites, UserBrowseListActivity.class);
			UserBrowseListActivity list = Robolectric.buildActivity(UserBrowseListActivity.class, listIntent).setup().get();
			// The list is expected to hold two brands: the one already in the favourites and the
			// one just added.
			idleUntil(() -> brandNames(list).size() == 2);
			assertEquals(List.of("Bean Brothers Coffee", "Pixel Cinema"), brandNames(list));

			page.binding.favoriteBtn.performClick();
			idleUntil(() -> Boolean.FALSE.equals(page.binding.favoriteBtn.getTag()));
			// A fresh list activity is built from the same intent, so the list is loaded again
			// after the removal.
			UserBrowseListActivity emptied = Robolectric.buildActivity(UserBrowseListActivity.class, listIntent).setup().get();
			idleUntil(() -> !brandNames(emptied).isEmpty());
			assertEquals(List.of("Bean Brothers Coffee"), brandNames(emptied));
		} finally {
			logOut();
		}
	}

	@Test
	public void anExploreLinkOpensTheExplorePagesOnItsPageWithTheBrandsInItsOrder() throws Exception {
		ExploreActivity explore = Robolectric.buildActivity(ExploreActivity.class, linked("raise://explore/top_deals", ExploreActivity.class)).setup().get();
		TabLayout pages = explore.findViewById(R.id.tab_layout);
		// The explore link opens on three pages, with the top-deals page selected.
		assertEquals(3, pages.getTabCount());
		assertEquals(explore.getString(R.string.top_deals_title), pages.getTabAt(pages.getSelectedTabPosition()).getText().toString());

		List<String> names = new ArrayList<>();
		idleUntil(() -> {
			names.clear();
			ViewPager pager = explore.findViewById(R.id.view_pager);
			// `instantiateItem` is used to get the fragment for the current page.
			RecyclerView brands = ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).requireView().findViewById(R.id.list_brands);
			for (int i = 0; i < brands.getChildCount(); i++) {
				TextView name = brands.getChildAt(i).findViewById(R.id.txt_explore_brand_name);
				if (name != null) names.add(name.getText().toString());
			}
			// Waits until exactly four brand names are bound on the current page.
			return names.size() == 4;
		});
		// Best savings first: 12%, 10%, 8%, 7.5%.
		assertEquals(List.of("Northwind Outfitters", "Bean Brothers Coffee", "Acme Market", "Pixel Cinema"), names);
	}

	@Test
	public void theExploreTabShowsTheHomepagesBrandListsToAGuestAndTheUsersListsWithFavouritesFirst() throws Exception {
		logOut();
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		// A guest sees only the homepage's list.
		assertEquals(List.of("Popular now"), listTitles(tabs));

		// A brand of the list opens its page.
		View feed = exploreTab(tabs).requireView().findViewById(R.id.list_feed);
		RecyclerView brands = ((ViewGroup) feed).getChildAt(0).findViewById(R.id.list_feed_brands);
		// `measure(0, 0)` measures with no limit in either direction. The 2000 by 400 layout then
		// lets the horizontal list bind its first rows.
		brands.measure(0, 0);
		brands.layout(0, 0, 2000, 400);
		View first = brands.getChildAt(0);
		assertEquals("Acme Market", texts(first).get(0));
		first.performClick();
		Intent opened = shadowOf(tabs).getNextStartedActivity();
		// Other activities may have started first, so intents are drained until the brand page is
		// reached.
		while (opened != null && !UMPActivity.class.getName().equals(opened.getComponent().getClassName())) {
			opened = shadowOf(tabs).getNextStartedActivity();
		}
		assertEquals("98b58b59-b32e-594b-ae99-231cc6a7a73c", opened.getStringExtra("EXTRA_BRAND_ID"));

		logIn("ann@example.com", "gift-cards-4-all");
		try {
			TabActivity userTabs = Robolectric.buildActivity(TabActivity.class).setup().get();
			// Once ann is logged in, her favourites come before the homepage list.
			assertEquals(List.of("Favorites", "Popular now"), listTitles(userTabs));
		} finally {
			logOut();
		}
	}
}
