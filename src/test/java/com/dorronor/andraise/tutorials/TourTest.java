/*
 * Robolectric tests of the tutorial screens. Each builds an activity directly, clicks one of its
 * buttons, and checks the class of the next activity started. The guest tour is built twice from
 * one intent, once for each of its buttons. The welcome screen's tutorial is paged to its last
 * page, and the exact-pay deep link is polled until its tutorial starts.
 */
package com.dorronor.andraise.tutorials;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.exact.ExactTutorialActivity;
import com.dorronor.andraise.guest.GuestTutorialActivity;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.login.WelcomeActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.sdk.LogoutHandler;

/** The guest tour's two buttons, and the tutorial that the welcome screen opens, paged to its end. */
@RunWith(RobolectricTestRunner.class)
public class TourTest {

	/**
	 * Clicks the view and idles the main looper once, so that a start posted there runs. Returns
	 * the next started intent, or null if there is none.
	 */
	private static Intent tap(Activity activity, int id) {
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void theGuestToursGetStartedOpensLogInAndStartShoppingTheTabs() {
		// Logs out first, so the tour is shown to a guest.
		LogoutHandler.logout(RuntimeEnvironment.getApplication());
		Intent tour = GuestTutorialActivity.createIntent(RuntimeEnvironment.getApplication(), true);
		GuestTutorialActivity first = Robolectric.buildActivity(GuestTutorialActivity.class, tour).setup().get();
		// The multi button reads "get started" in this tour.
		assertEquals(first.getString(R.string.tutorial_get_started), ((TextView) first.findViewById(R.id.multiButton)).getText().toString());
		// This tour has no separate log-in button, so the multi button is the way to log in.
		assertNull(first.findViewById(R.id.btn_login));
		assertEquals(LoginActivity.class.getName(), tap(first, R.id.multiButton).getComponent().getClassName());

		// A fresh activity from the same intent, since the first one has already been used for its
		// click.
		GuestTutorialActivity second = Robolectric.buildActivity(GuestTutorialActivity.class, tour).setup().get();
		assertEquals(first.getString(R.string.start_shopping), ((TextView) second.findViewById(R.id.startShoppingButton)).getText().toString());
		assertEquals(TabActivity.class.getName(), tap(second, R.id.startShoppingButton).getComponent().getClassName());
	}

	@Test
	public void theWelcomeScreensTutorialPagesToItsEndAndLeadsToSignUp() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent tutorial = tap(welcome, R.id.tutorial_button);
		assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());

		TutorialActivity tour = Robolectric.buildActivity(TutorialActivity.class, tutorial).setup().get();
		ViewPager pager = tour.findViewById(R.id.pager);
		// Four pages, with one indicator dot for each.
		assertEquals(4, pager.getAdapter().getCount());
		assertEquals(4, ((ViewGroup) tour.findViewById(R.id.indicator)).getChildCount());
		// Index 3 is the last of the four pages, counted from 0.
		pager.setCurrentItem(3);
		ShadowLooper.idleMainLooper();
		assertEquals(3, pager.getCurrentItem());
		((ViewGroup) tour.findViewById(R.id.skip_button).getParent()).getChildAt(1).performClick();
		// The button clicked just above is found by its position, as child 1 of the skip button's
		// parent. At the last page it leads to the log-in screen with the sign-up flag set.
		Intent next = shadowOf(tour).getNextStartedActivity();
		assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(next.getBooleanExtra("EXTRA_SIGN_UP_FIELD", false));
		// The tutorial finishes itself as it hands on.
		assertTrue(tour.isFinishing());
	}

	@Test
	public void theExactPayLinkOpensItsTutorialWhoseButtonLeadsToTheInstantTab() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("raise://exact/tutorial"),
				RuntimeEnvironment.getApplication(), TabActivity.class);
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, link).create().get();
		Intent tutorial = null;
		// Polls up to 100 times, 20 ms apart, skipping any other started activities until the
		// exact tutorial's intent appears.
		for (int i = 0; i < 100 && (tutorial == null || !ExactTutorialActivity.class.getName().equals(tutorial.getComponent().getClassName())); i++) {
			ShadowLooper.idleMainLooper();
			tutorial = shadowOf(tabs).getNextStartedActivity();
			Thread.sleep(20);
		}
		assertEquals(ExactTutorialActivity.class.getName(), tutorial.getComponent().getClassName());

		ExactTutorialActivity exact = Robolectric.buildActivity(ExactTutorialActivity.class, tutorial).setup().get();
		((ViewGroup) exact.findViewById(R.id.exact_explainer_1).getParent()).getChildAt(1).performClick();
		// The click above is on child 1 of the first explainer's parent.
		Intent next = shadowOf(exact).getNextStartedActivity();
		assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
		// The tab to open is passed as the INSTANT enum value.
		assertEquals(TabPagerAdapter.TabType.INSTANT, next.getSerializableExtra("EXTRA_TAB_PAGE"));
		assertTrue(exact.isFinishing());
	}
}
