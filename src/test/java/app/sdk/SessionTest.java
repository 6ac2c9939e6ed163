/*
 * Logs the test user in through AuthSession against the server rule, then shortens the stored
 * token's life to an hour so a restart treats it as near expiry. One test reruns onCreate and
 * waits for a new access token; the other breaks the refresh token, then the access token, and
 * expects each to log out and start WelcomeActivity.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.dorronor.andraise.apiv2.model.AuthMethod;
import com.dorronor.andraise.apiv2.model.AuthToken;
import com.dorronor.andraise.apiv2.model.Device;
import com.dorronor.andraise.apiv2.model.Token;
import com.dorronor.andraise.login.WelcomeActivity;
import com.dorronor.andraise.tab.TabActivity;

import org.joda.time.DateTime;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import server.ReplacementServerRule;

/** The session at the app's start (a token near its expiry refreshed) and its end when the server refuses it. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/**
	 * Logs out first so each call starts from no session, and blockingFirst waits for the login to
	 * finish. An hour left is well under the 47 hours that SessionStoreTest shows still needs a
	 * refresh.
	 */
	private static Token logInAndExpireWithinAnHour() {
		Application app = RuntimeEnvironment.getApplication();
		LogoutHandler.logout(app);
		AuthSession.getInstance().login(new AuthToken("ann@example.com", AuthMethod.PASSWORD, "gift-cards-4-all",
				Device.getActualDeviceData())).blockingFirst();
		Token token = SessionStore.getToken();
		token.setExpiresAt(DateTime.now().plusHours(1).toString());
		SessionStore.setToken(token);
		return token;
	}

	/**
	 * Polls up to 100 times, idling the main looper before each read and sleeping 50 ms after, and
	 * returns the first WelcomeActivity intent, or null; other started intents are taken off the
	 * queue on the way.
	 */
	private static Intent welcomeScreenStarted() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			Intent next = shadowOf(app).getNextStartedActivity();
			if (next != null && WelcomeActivity.class.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	@Test
	public void aTokenNearItsExpiryIsRefreshedAtTheAppsStart() throws Exception {
		Token old = logInAndExpireWithinAnHour();
		RuntimeEnvironment.getApplication().onCreate();
		// Waits up to about 5 s for the session's access token to change, since the refresh
		// completes in the background.
		for (int i = 0; i < 100 && old.getAccessToken().equals(SessionStore.getSession().getAccessToken()); i++) {
			Thread.sleep(50);
		}
		assertNotEquals(old.getAccessToken(), SessionStore.getToken().getAccessToken());
		// The new token must itself be outside the refresh window, and the session must hold the
		// same token as the store.
		assertFalse(SessionStore.getToken().requiresRefresh());
		assertEquals(SessionStore.getToken().getAccessToken(), SessionStore.getSession().getAccessToken());
	}

	@Test
	public void aSessionTheServerRefusesEndsOnTheWelcomeScreen() throws Exception {
		// A refresh token the server no longer knows: logged out at the start.
		Token token = logInAndExpireWithinAnHour();
		token.setRefreshToken("forgotten");
		SessionStore.setToken(token);
		RuntimeEnvironment.getApplication().onCreate();
		assertNotNull(welcomeScreenStarted());
		assertFalse(SessionStore.isLoggedIn());

		// A 401 on a screen: an access token the server does not know.
		token = logInAndExpireWithinAnHour();
		token.setAccessToken("unknown");
		SessionStore.setToken(token);
		Throwable[] refused = new Throwable[1];
		// A request made with the unknown token; the error it ends with is kept for
		// handleHttpError, and the loop waits up to about 5 s for it.
		ServiceLocator.getInstance().create(UserApi.class).getUser("7d3c1e52-0b0e-4c55-9a3b-5f1f7f0a1c01").subscribe(u -> { }, e -> refused[0] = e);
		for (int i = 0; i < 100 && refused[0] == null; i++) {
			Thread.sleep(50);
		}
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		// Given that error, the screen's HTTP error handling must log out and start the welcome
		// screen carrying the errors extra.
		tabs.handleHttpError(refused[0], v -> { });
		Intent welcome = welcomeScreenStarted();
		assertTrue(welcome.hasExtra(com.dorronor.andraise.base.activity.BaseActivity.Transitions.getRaiseErrorsExtraKey()));
		assertFalse(SessionStore.isLoggedIn());
	}
}
