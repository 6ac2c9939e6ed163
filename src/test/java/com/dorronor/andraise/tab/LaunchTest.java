/*
 * Robolectric tests of start-up. The manifest's launch intent is fed to SplashActivity, and each
 * activity started along the way is read with nextStarted and built by hand from its intent. One
 * test checks the number of tabs and that the guest tour follows only the first TabActivity.
 * Another leaves the tabs with back and starts again, collecting RxJava errors through a global
 * handler. The last hands a brand deep link to TabActivity and waits for the brand page.
 */
package com.dorronor.andraise.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.CartTest;
import com.dorronor.andraise.guest.GuestTutorialActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import server.ReplacementServerRule;

import io.reactivex.plugins.RxJavaPlugins;
import java.util.ArrayList;
import java.util.List;

/** From the launcher in the manifest to the tabs, the first-launch tour, and a deep link. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
	/**
	 * One replacement server is shared by all tests of the class.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/**
	 * Tries up to 40 times, idling the main looper and then sleeping 50 ms, so it waits about two
	 * seconds. It takes the next intent the activity started or, if there is none, one started
	 * through the application. It returns null when nothing is started in time, and each call
	 * consumes the intent it returns.
	 */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(app).getNextStartedActivity();
			}
			if (next != null) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void theLauncherOpensTheFiveTabsAndTheGuestTourShowsOnlyOnTheFirstLaunch() throws Exception {
		// Removing the flag makes this run count as the first launch, whatever earlier tests
		// stored.
		app.sdk.Prefs.remove("KEY_SHOWN_GUEST_TUTORIAL");
		Application app = RuntimeEnvironment.getApplication();
		// The manifest's launcher intent, as a launcher would send it.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		Intent tabs = nextStarted(splash);
		assertEquals(TabActivity.class.getName(), tabs.getComponent().getClassName());

		// The tabs are built from the intent the splash screen started.
		TabActivity first = Robolectric.buildActivity(TabActivity.class, tabs).setup().get();
		assertEquals(5, ((TabLayout) first.findViewById(R.id.tabs)).getTabCount());
		Intent tour = nextStarted(first);
		assertEquals(GuestTutorialActivity.class.getName(), tour.getComponent().getClassName());
		// The tour is built and set up before the second TabActivity, which is expected not to
		// start it again.
		Robolectric.buildActivity(GuestTutorialActivity.class, tour).setup();

		TabActivity second = Robolectric.buildActivity(TabActivity.class, tabs).setup().get();
		Intent next = nextStarted(second);
		// A null result, meaning nothing was started within the wait, also passes.
		assertTrue(next == null || !GuestTutorialActivity.class.getName().equals(next.getComponent().getClassName()));
	}

	@Test
	public void aSecondStartAfterBackFillsTheNewTabsAndLeavesTheClosedOnesAlone() throws Exception {
		List<Throwable> errors = new ArrayList<>();
		// RxJava errors that have no subscriber to receive them go into the list instead of being
		// thrown, so the final check can show them all.
		RxJavaPlugins.setErrorHandler(errors::add);
		Application app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Intent tabs = nextStarted(Robolectric.buildActivity(SplashActivity.class, launch).setup().get());
		ActivityController<TabActivity> first = Robolectric.buildActivity(TabActivity.class, tabs).setup();
		// Back, then pause, stop and destroy, take the first tabs through a full exit before the
		// second launch.
		first.get().onBackPressed();
		first.pause().stop().destroy();

		TabActivity second = Robolectric.buildActivity(TabActivity.class,
				nextStarted(Robolectric.buildActivity(SplashActivity.class, launch).setup().get())).setup().get();
		((TabLayout) second.findViewById(R.id.tabs)).getTabAt(TabPagerAdapter.TabType.INSTANT.ordinal()).select();
		// The wait ends once the instant tab's list container exists and has at least one child.
		CartTest.idleUntil(() -> second.findViewById(R.id.instant_lists) != null
				&& ((ViewGroup) second.findViewById(R.id.instant_lists)).getChildCount() > 0);
		// Comparing with an empty list makes a failure print every error that was caught.
		assertEquals(new ArrayList<Throwable>(), errors);
	}

	@Test
	public void aBrandLinkGivenToTheTabsOpensTheBrandPage() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("raise://brands/98b58b59-b32e-594b-ae99-231cc6a7a73c"),
				RuntimeEnvironment.getApplication(), TabActivity.class);
		// It hands the link on and finishes in onCreate, so Android takes it no further.
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, link).create().get();
		Intent opened = null;
		// Reads started intents until one is for the brand page or none comes within the wait. Any
		// other activities started first are skipped.
		for (Intent next = nextStarted(tabs); next != null; next = nextStarted(tabs)) {
			if (UMPActivity.class.getName().equals(next.getComponent().getClassName())) {
				opened = next;
				break;
			}
		}
		assertNotNull(opened);
		// The brand id from the link's path reaches the brand page as an extra.
		assertEquals("98b58b59-b32e-594b-ae99-231cc6a7a73c", opened.getStringExtra("EXTRA_BRAND_ID"));
	}
}
