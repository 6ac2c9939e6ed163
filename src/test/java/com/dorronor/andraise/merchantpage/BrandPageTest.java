/*
 * Drives the brand page through Robolectric against the server rule's data and checks the rows its
 * list adapter holds. open builds the page from a brand intent and waits until loading has ended
 * and recommendation rows have arrived. rows then picks adapter items of one model type, in
 * adapter order. filter opens the filters dialog from the list's header button, ticks options
 * found by their text with option and find, and applies them.
 */
package com.dorronor.andraise.merchantpage;

import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.merchantpage.filters.model.CardValue;
import com.dorronor.andraise.merchantpage.model.CashBackUmpObject;
import com.dorronor.andraise.merchantpage.model.DiscountListing;
import com.dorronor.andraise.merchantpage.model.RecommendationBrand;
import com.dorronor.andraise.merchantpage.model.TermsFooter;
import com.dorronor.andraise.merchantpage.model.UmpObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.sdk.ConfigManager;
import app.sdk.FiltersDialog;
import server.ReplacementServerRule;

/** The brand page, UMPActivity, and the brand terms it opens, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class BrandPageTest {
	/**
	 * Brand ids for the two brands in the server rule's data; only the tests' asserted counts tie
	 * them to what the server returns.
	 */
	private static final String ACME = "98b58b59-b32e-594b-ae99-231cc6a7a73c";
	private static final String PIXEL_CINEMA = "a1854b79-fc93-5362-9c1b-fa1e40e565f6";
	/**
	 * A class rule, so one server serves every test here and data changed by one test is seen by
	 * the next.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/**
	 * Walks the adapter's current items and keeps those that are instances of type, cast, in
	 * display order; an empty list means no row of that type is bound yet.
	 */
	private static <T extends UmpObject> List<T> rows(UMPActivity page, Class<T> type) {
		List<T> shown = new ArrayList<>();
		for (UmpObject item : page.multipleViewAdapter.getItems()) {
			if (type.isInstance(item)) shown.add(type.cast(item));
		}
		return shown;
	}

	/**
	 * setup() runs the activity through create, start and resume before the wait begins.
	 */
	private static UMPActivity open(String brandId) throws InterruptedException {
		Intent intent = UMPActivity.createBrandIntent(RuntimeEnvironment.getApplication(), brandId);
		UMPActivity page = Robolectric.buildActivity(UMPActivity.class, intent).setup().get();
		// Waiting for the loading flag alone can return early; recommendation rows arrive with the
		// listings, so at least one of them marks the first load as done.
		idleUntil(() -> !page.viewModel.getBrandListingsViewModel().isLoadingIndicatorEnabled()
				&& rows(page, RecommendationBrand.class).size() > 0);
		return page;
	}

	/** The button of the filters dialog with this text. */
	private static View option(UMPActivity page, String text) {
		// The dialog is found by the tag it is shown under, its canonical class name; it must
		// already be showing, which filter waits for.
		FiltersDialog dialog = (FiltersDialog) page.getSupportFragmentManager().findFragmentByTag(FiltersDialog.class.getCanonicalName());
		List<View> found = new ArrayList<>();
		find(dialog.requireView(), text, found);
		// The first match in depth-first order wins; with no match, get(0) on the empty list
		// throws IndexOutOfBoundsException.
		return found.get(0);
	}

	private static void find(View view, String text, List<View> found) {
		// contentEquals compares characters, so styled (spanned) text matches the same as a plain
		// String.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) found.add(view);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, found);
		}
	}

	/**
	 * Each call opens the dialog again; options ticked on an earlier call are not cleared here.
	 */
	private static void filter(UMPActivity page, String... options) throws InterruptedException {
		RecyclerView list = page.binding.listingRecyclerView;
		// The filters button sits inside a row of the list, so it is looked up in the
		// RecyclerView, not in the activity layout.
		list.findViewById(R.id.btn_filters).performClick();
		idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag(FiltersDialog.class.getCanonicalName()) != null);
		for (String text : options) {
			((CompoundButton) option(page, text)).setChecked(true);
		}
		option(page, page.getString(R.string.ump_apply_filters)).performClick();
		// Applying posts the narrowed list to the main looper; idling it makes the adapter hold
		// the new rows before the caller asserts.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void theBrandPageShowsTheBrandItsListingsInstantCashBackTermsAndRecommendedBrands() throws Exception {
		UMPActivity page = open(ACME);
		assertEquals("Acme Market", page.binding.txtHint.getText().toString());
		assertEquals(4, rows(page, DiscountListing.class).size());
		// The instant cash back row can arrive after the listings, so it gets its own wait.
		idleUntil(() -> rows(page, CashBackUmpObject.class).size() == 1);
		assertEquals(1, rows(page, CashBackUmpObject.class).size());
		assertEquals("egift", rows(page, TermsFooter.class).get(0).getTerms().getCardTypeKey());
		assertEquals(3, rows(page, RecommendationBrand.class).size());
		// The screen's view reaches analytics.
		assertTrue(com.google.firebase.analytics.FirebaseAnalytics.getInstance(page).getLoggedEvents().stream().anyMatch(e -> "view_ump_screen".equals(e.first)));

		// The brand's image opens its terms.
		page.binding.ivBanner.performClick();
		// getNextStartedActivity removes the intent from the shadow's queue, so each started
		// activity is read once.
		Intent terms = shadowOf(page).getNextStartedActivity();
		assertEquals(BrandTermsActivity.class.getName(), terms.getComponent().getClassName());
		BrandTermsActivity termsPage = Robolectric.buildActivity(BrandTermsActivity.class, terms).setup().get();
		RecyclerView termsList = termsPage.findViewById(R.id.terms_list);
		// The terms load after setup; the wait ends once both terms rows are in the adapter.
		idleUntil(() -> termsList.getAdapter().getItemCount() == 2);
		assertEquals(2, termsList.getAdapter().getItemCount());
		// A bare www link in the terms is shown as an http link.
		termsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		termsList.layout(0, 0, 1080, termsList.getMeasuredHeight());
		String delivery = ((TextView) termsList.getChildAt(0).findViewById(R.id.txt_terms_delivery)).getText().toString();
		assertTrue(delivery, delivery.contains("(http://www.example.com/redeem)"));
	}

	@Test
	public void theFiltersNarrowTheListingsAndANarrowingToNoneShowsTheEmptyState() throws Exception {
		UMPActivity page = open(PIXEL_CINEMA);
		assertEquals(2, rows(page, DiscountListing.class).size());

		// The label is taken from a CardValue spanning 0 to 2500, so the test follows that class's
		// display text rather than a fixed string; only the 2500 listing passes.
		filter(page, new CardValue(0, 2500).getDisplayText());
		assertEquals(1, rows(page, DiscountListing.class).size());
		assertEquals(2500, (int) rows(page, DiscountListing.class).get(0).getListing().getCardValue());
		View noResults = page.binding.listingRecyclerView.findViewById(R.id.txt_no_results);
		assertEquals(View.GONE, noResults.getVisibility());

		filter(page, "in 3-14 days");
		assertEquals(0, rows(page, DiscountListing.class).size());
		// Looked up again because the list rebinds its rows after filtering, and the earlier view
		// may no longer be the one on screen.
		noResults = page.binding.listingRecyclerView.findViewById(R.id.txt_no_results);
		assertEquals(View.VISIBLE, noResults.getVisibility());
	}

	@Test
	public void listingsArePagedFromTheServerUntilTheLastPage() throws Exception {
		// With a page size of 3, the brand's 4 listings need two requests (3, then 1); seeing all
		// 4 shows the second page was fetched.
		ConfigManager.getInstance().getConfig().getSettings().getBrowseSettings().setListingsPageSize(3);
		try {
			UMPActivity page = open(ACME);
			assertEquals(4, rows(page, DiscountListing.class).size());
		} finally {
			// The config is a process-wide singleton, so 20 is put back even when the test fails,
			// keeping later tests on that size.
			ConfigManager.getInstance().getConfig().getSettings().getBrowseSettings().setListingsPageSize(20);
		}
	}
}
