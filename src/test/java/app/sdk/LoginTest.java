package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import server.ReplacementServer;

/** Logging in through the app's LoginViewModel, AuthSession and ApiClient against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	private static ReplacementServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ReplacementServer.start(new File("stubs/server/seed.json"));
		ApiClient.setBaseUrl(server.getOrigin() + "/");
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	private static final class Screen implements ILoginViewModel.Callback {
		final List<String> seen = new ArrayList<>();
		Throwable error;

		@Override public void showMessage(String message) { seen.add("message " + message); }
		@Override public void showSmsVerification(String phoneNumber) { seen.add("sms"); }
		@Override public void onLoginSuccess() { seen.add("success"); }
		@Override public void onLoginError(Throwable e) { error = e; seen.add("error"); }
		@Override public void showEmailFragment(String pin) { }
		@Override public void onNoAction() { }
		@Override public void onLoginStatus(boolean loggedIn) { }
		@Override public void onEmailEntered(String email) { }
		@Override public void finishWithSuccess() { }
		@Override public void onError(Throwable t) { }
		@Override public void showSignupOptions() { }
		@Override public void showWelcomeScreen() { }
		@Override public void openPasscodeScreen() { }
	}

	private static Screen logIn(String email, String password) throws InterruptedException {
		Screen screen = new Screen();
		new LoginViewModel(AuthSession.getInstance(), null, screen).loginWithPassword(email, password);
		for (int i = 0; i < 100 && screen.seen.isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return screen;
	}

	@Test
	public void theRightPasswordGivesATokenThatTheNextCallSends() throws Exception {
		Screen screen = logIn("ann@example.com", "gift-cards-4-all");
		assertEquals("success", screen.seen.get(0));
		assertNotNull(SessionStore.getSession().getAccessToken());
		List<User> users = new ArrayList<>();
		AppInstance.getInstance().fetchUser(true).subscribe(users::add, e -> { });
		for (int i = 0; i < 100 && users.isEmpty(); i++) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertEquals("ann@example.com", users.get(0).getEmail());
	}

	@Test
	public void aWrongPasswordGivesTheServersErrorToTheLoginScreen() throws Exception {
		Screen screen = logIn("ann@example.com", "wrong");
		assertEquals("error", screen.seen.get(0));
		assertTrue(screen.error instanceof RaiseErrors);
		assertEquals("03", ((RaiseErrors) screen.error).getError().getCode());
		assertFalse(((RaiseErrors) screen.error).getMessage().isEmpty());
	}
}
