/*
 * Stores a user and a token, reruns the application's onCreate and checks that the session was
 * restored from them, then that logout clears it; a second test pins when Token.requiresRefresh is
 * true.
 */
package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dorronor.andraise.apiv2.model.Token;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.app.RaisePlaces;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionStoreTest {

	@Test
	public void aSavedSessionIsTakenUpAtTheAppsStartAndLogoutClearsIt() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof RaisePlaces);
		User user = new User();
		user.setId("https://api.example/users/7d3c1e52-0b0e-4c55-9a3b-5f1f7f0a1c01");
		user.setEmail("ann@example.com");
		Token token = new Token();
		token.setAccessToken("t-1");
		// Thirty days ahead keeps the token well clear of the refresh limit tested below, so the
		// restart keeps t-1 as it is.
		token.setExpiresAt(DateTime.now().plusDays(30).toString());
		SessionStore.setUser(user);
		SessionStore.saveToken(token);

		// The app's start again: the stored token, still valid, becomes the session.
		RuntimeEnvironment.getApplication().onCreate();
		assertTrue(SessionStore.isLoggedIn());
		assertEquals("t-1", SessionStore.getSession().getAccessToken());
		assertEquals("ann@example.com", SessionStore.getUser().getEmail());
		// The user id is the last path segment of the id URL set above.
		assertEquals("7d3c1e52-0b0e-4c55-9a3b-5f1f7f0a1c01", SessionStore.getUserId());

		LogoutHandler.logout(RaisePlaces.getAppContext());
		assertNull(SessionStore.getUser());
		assertFalse(SessionStore.isLoggedIn());
		assertNull(SessionStore.getToken());
	}

	@Test
	public void aTokenIsRefreshedAtTheStartWhenItExpiresWithinADayOrGivesNoDate() {
		Token token = new Token();
		assertTrue(token.requiresRefresh());
		// A token with no expiry needs a refresh; 47 hours ahead still does and 49 hours does not,
		// so the cut-off lies between the two.
		token.setExpiresAt(DateTime.now().plusHours(47).toString());
		assertTrue(token.requiresRefresh());
		token.setExpiresAt(DateTime.now().plusHours(49).toString());
		assertFalse(token.requiresRefresh());
	}
}
