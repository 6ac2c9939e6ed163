/*
 * Checks how DeepLinkType classifies link strings by the first pattern that matches. It also
 * checks how DeepLink routes a guest: a link that needs a session yields a log-in intent and is
 * saved under DEFERRED_DEEP_LINK.
 */
package app.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The deep-link rules the tabs rest on: which screen a link names, and the guest's log-in gate. */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {

	@Test
	public void aLinkNamesItsTypeByTheFirstPatternItMatches() {
		assertEquals(DeepLinkType.CARD_ADD, DeepLinkType.forURI("raise://cards/new"));
		assertEquals(DeepLinkType.CARD_DETAILS_REDEEM, DeepLinkType.forURI("raise://cards/42/redeem?from=push"));
		// The parameters are read off the enum constant itself, so forURI leaves the captured id,
		// 42 here, on that shared constant.
		assertArrayEquals(new String[]{"42"}, DeepLinkType.CARD_DETAILS_REDEEM.getParameters());
		// A web URL falls to ANDROID_INTENT, while an app-scheme link that matches no pattern is
		// UNDEFINED.
		assertEquals(DeepLinkType.ANDROID_INTENT, DeepLinkType.forURI("https://shop.example/help"));
		assertEquals(DeepLinkType.UNDEFINED, DeepLinkType.forURI("raise://nowhere/at/all"));
	}

	@Test
	public void aGuestFollowingALinkThatNeedsALogInIsSentToLogInAndTheLinkKept() {
		// Logging out first makes the user a guest whatever earlier tests left in the session.
		LogoutHandler.logout(RaisePlaces.getAppContext());
		Intent intent = new DeepLink("raise://invite").getIntent(RaisePlaces.getAppContext());
		assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("raise://invite", Prefs.get("DEFERRED_DEEP_LINK"));
	}
}
