/*
 * Drives the log-in and sign-up screens under Robolectric against a replacement server that is
 * started once for the class. Each test checks which screen opens next and what the session holds
 * afterward. Every test begins as a guest because the @Before logs out. nextStarted is the shared
 * wait: it idles the main looper and polls both the activity and the application, so server
 * replies handled off the main thread have time to land. The final test calls LoginViewModel
 * directly with a recording callback in place of a screen.
 */
package app.sdk;

import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.dorronor.andraise.guest.GuestTutorialActivity;
import com.dorronor.andraise.login.ForgotPasswordActivity;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.notifications.NotificationSettingsActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.web.fragment.ContentActivity;
import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.login.LoginClient;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Function;
import server.ReplacementServerRule;

/** Reaching log-in as a guest, logging in on the form against the replacement server, and coming back. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
	/**
	 * A class rule, so one server answers every test in the class; its seeded accounts and replies
	 * are what the assertions expect.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	@Before
	public void asAGuest() {
		// SessionStore and Prefs are read statically, so logging out here keeps one test's session
		// from reaching the next.
		LogoutHandler.logout(RuntimeEnvironment.getApplication());
	}

	/**
	 * The next screen the activity (or the app) starts, idling while the server answers; the guest
	 * tour, which the tabs start on a first launch, is passed over.
	 */
	static Intent nextStarted(Activity activity) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// The loop runs at most 100 rounds with a 50 ms sleep in each, so it gives up after
		// roughly five seconds plus idle time and returns null.
		for (int i = 0; i < 100; i++) {
			ShadowLooper.idleMainLooper();
			// Starts made from the activity are recorded on its shadow, while starts made with the
			// application context are recorded on the application shadow, so both are checked.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next == null) {
				next = shadowOf(app).getNextStartedActivity();
			}
			// Each getNextStartedActivity call consumes the intent, so a skipped tour intent is
			// gone and the next round looks for the following start.
			if (next != null && !GuestTutorialActivity.class.getName().equals(next.getComponent().getClassName())) {
				return next;
			}
			// The sleep lets background work such as a server reply finish, so the next idle can
			// run the results it posted.
			Thread.sleep(50);
		}
		return null;
	}

	/** Types the email and password into the log-in form and taps its button; returns what opens next. */
	static Intent logInOnTheForm(Intent loginIntent, String email, String password) throws InterruptedException {
		// setup takes the activity through create, start and resume, so the form's views exist
		// before the text is typed.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
		((EditText) login.findViewById(R.id.et_email)).setText(email);
		((EditText) login.findViewById(R.id.et_password)).setText(password);
		((FrameLayout) login.findViewById(R.id.btn_login_container)).getChildAt(0).performClick();
		// A failed log-in that opens nothing returns null, which makes the caller's assertion
		// fail.
		return nextStarted(login);
	}

	@Test
	public void aGuestLogsInFromTheBarAndComesBackToTheTabWithTheUserFetched() throws Exception {
		Intent tabIntent = TabActivity.createTabIntent(RuntimeEnvironment.getApplication(), TabPagerAdapter.TabType.ME);
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, tabIntent).setup().get();
		tabs.findViewById(R.id.btn_login).performClick();
		Intent login = nextStarted(tabs);
		assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
		// The tab's log-in button must open the plain log-in form, not the sign-up step, so the
		// sign-up flag is false.
		assertFalse(login.getBooleanExtra("EXTRA_SIGN_UP_FIELD", false));

		Intent back = logInOnTheForm(login, "ann@example.com", "gift-cards-4-all");
		assertEquals(TabActivity.class.getName(), back.getComponent().getClassName());
		// Logging in returns to the tab activity with the same tab page the guest left from.
		assertEquals(TabPagerAdapter.TabType.ME, back.getSerializableExtra("EXTRA_TAB_PAGE"));
		assertNotNull(SessionStore.getSession().getAccessToken());
		// The access token is set as soon as log-in returns, but the user is fetched afterward, so
		// the test waits for it.
		idleUntil(() -> SessionStore.getUser() != null);
		assertEquals("ann@example.com", SessionStore.getUser().getEmail());
	}

	@Test
	public void aLinkThatNeedsALogInIsKeptAndOpensOnceTheGuestHasLoggedIn() throws Exception {
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("raise://notifications/settings"),
				RuntimeEnvironment.getApplication(), TabActivity.class);
		// Only create is run, which is enough for the tabs to handle the link's intent.
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class, link).create().get();
		Intent signUp = nextStarted(tabs);
		assertEquals(LoginActivity.class.getName(), signUp.getComponent().getClassName());
		// Notification settings needs a session, so the guest is sent to sign-up and the link is
		// kept in Prefs.
		assertTrue(signUp.getBooleanExtra("EXTRA_SIGN_UP_FIELD", false));
		assertEquals("raise://notifications/settings", Prefs.get("DEFERRED_DEEP_LINK"));

		// The log-in happens on a fresh email form rather than the sign-up screen; the kept link
		// still survives because it lives in Prefs.
		Intent home = logInOnTheForm(LoginActivity.createEmailIntent(RuntimeEnvironment.getApplication(), null),
				"ann@example.com", "gift-cards-4-all");
		// A new tab activity is built from the intent log-in returned, so it can read and open the
		// kept link.
		TabActivity tabsAgain = Robolectric.buildActivity(TabActivity.class, home).create().get();
		Intent opened = nextStarted(tabsAgain);
		// Other screens may start before the kept link opens. The loop skips them until
		// notification settings appears or the wait returns null.
		while (opened != null && !NotificationSettingsActivity.class.getName().equals(opened.getComponent().getClassName())) {
			opened = nextStarted(tabsAgain);
		}
		assertNotNull(opened);
		// Opening the kept link clears it, so it won't open a second time.
		assertNull(Prefs.get("DEFERRED_DEEP_LINK"));
	}

	@Test
	public void aFacebookLogInFromTheSignUpOptionsIsLinkedWithTheAccountsPasswordOnceThenGoesStraightIn() throws Exception {
		// The sign-up options offer Facebook: the log-in screen in its Facebook flow, whose button hands over to the SDK.
		LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class,
				LoginActivity.createSignUpIntent(RuntimeEnvironment.getApplication(), "", null)).setup().get();
		type(signUp, R.id.phone_input, "5550001111");
		tap(signUp, R.id.continue_signup_phone_btn);
		tap(signUp, R.id.btn_facebook_login);
		Intent facebookFlow = nextStarted(signUp);
		// The sign-up screen doesn't run Facebook log-in itself. It starts a log-in screen flagged
		// for the Facebook flow, and the test builds that screen next.
		assertTrue(facebookFlow.getBooleanExtra("EXTRA_FACEBOOK_LOGIN_FLOW", false));
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, facebookFlow).setup().get();

		// A cancel, then an error: the screen stays as it was, with the error's message.
		handBack(login, request -> LoginClient.Result.createCancelResult(request, null));
		// handBack taps the button each time, so the cancel and the error each go through a full
		// hand-over.
		handBack(login, request -> LoginClient.Result.createErrorResult(request, "Facebook could not be reached.", null));
		ShadowLooper.idleMainLooper();
		assertTrue(shows(login.getWindow().getDecorView(), "Facebook could not be reached."));
		// The Facebook fragment is still the one shown and the activity isn't finishing, so
		// neither outcome left the screen.
		assertTrue(login.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FbLoginFragment);
		assertFalse(login.isFinishing());

		// ann's Facebook log-in: the server asks for her password (code 18), which links it (PATCH of the token).
		handBack(login, request -> LoginClient.Result.createTokenResult(request, annsFacebookToken(request)));
		// The token exchange with the server runs in the background, and the set-password fragment
		// appearing marks its answer.
		idleUntil(() -> login.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof SetPasswordFragment);
		assertEquals("18", AuthSession.getInstance().getMessageData().getCode());
		// The Facebook token alone doesn't log the user in until the password is given.
		assertFalse(SessionStore.isLoggedIn());
		((SetPasswordFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment_container)).onMessage("gift-cards-4-all");
		// Giving the password to the set-password fragment finishes the link and opens the tabs.
		assertEquals(TabActivity.class.getName(), nextStarted(login).getComponent().getClassName());
		idleUntil(() -> SessionStore.getUser() != null);
		assertEquals("ann@example.com", SessionStore.getUser().getEmail());

		// Linked: her next Facebook log-in goes straight to the tabs.
		LogoutHandler.logout(RuntimeEnvironment.getApplication());
		// Logging out may start the tabs from the first log-in screen. Idling delivers that start,
		// and the loop below drains every pending application start, so nextStarted later sees
		// only the new one.
		ShadowLooper.idleMainLooper();
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// the tabs the first log-in screen opens on the log-out
		}
		// The same Facebook-flow intent is reused on a new screen instance, as a second visit
		// would be.
		LoginActivity again = Robolectric.buildActivity(LoginActivity.class, facebookFlow).setup().get();
		handBack(again, request -> LoginClient.Result.createTokenResult(request, annsFacebookToken(request)));
		assertEquals(TabActivity.class.getName(), nextStarted(again).getComponent().getClassName());
		// This time the token result alone logs in, with no password step.
		assertTrue(SessionStore.isLoggedIn());
	}

	/**
	 * The Facebook button's hand-over to the SDK's FacebookActivity, whose result for the SDK's request (Facebook's
	 * own screen and servers can't be had) comes back to the log-in screen as FacebookActivity hands it back.
	 */
	private static void handBack(LoginActivity login, Function<LoginClient.Request, LoginClient.Result> outcome) throws InterruptedException {
		// Robolectric records the FacebookActivity start instead of running it, so the outcome is
		// built here.
		tap(login, R.id.btn_facebook_login);
		Intent facebook = nextStarted(login);
		assertEquals(FacebookActivity.class.getName(), facebook.getComponent().getClassName());
		// The request the SDK packed into the intent is taken back out, so the built result
		// answers that same request.
		LoginClient.Request request = facebook.getBundleExtra(com.facebook.login.LoginFragment.REQUEST_KEY)
				.getParcelable(com.facebook.login.LoginFragment.EXTRA_REQUEST);
		LoginClient.Result result = outcome.apply(request);
		// A cancel goes back as RESULT_CANCELED and every other outcome as RESULT_OK, with the
		// result under the SDK's result key.
		shadowOf(login).receiveResult(facebook, result.code == LoginClient.Result.Code.CANCEL ? Activity.RESULT_CANCELED : Activity.RESULT_OK,
				new Intent().putExtra(com.facebook.login.LoginFragment.RESULT_KEY, result));
		// Idling lets the log-in screen process the result before the caller checks the screen.
		ShadowLooper.idleMainLooper();
	}

	/** The access token Facebook hands back for ann's Facebook log-in (the seed's facebook_token). */
	private static AccessToken annsFacebookToken(LoginClient.Request request) {
		// The token string must equal the seeded token for this account. The app id and
		// permissions are copied from the request, and the token expires one hour after now.
		return new AccessToken("fb-token-ann-4f2c9a", request.getApplicationId(), "fb-user", request.getPermissions(), null, null,
				AccessTokenSource.FACEBOOK_APPLICATION_WEB, new Date(System.currentTimeMillis() + 3600000L), new Date(), new Date());
	}

	private static void tap(Activity activity, int id) {
		// Idling before the click settles earlier work, and idling after runs what the click
		// posted.
		ShadowLooper.idleMainLooper();
		activity.findViewById(id).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void type(Activity activity, int id, String text) {
		// The text is set straight on the EditText, so only earlier work needs idling.
		ShadowLooper.idleMainLooper();
		((EditText) activity.findViewById(id)).setText(text);
	}

	@Test
	public void aGuestSignsUpThroughTheStepsAndTheAccountIsCreated() throws Exception {
		LoginActivity signUp = Robolectric.buildActivity(LoginActivity.class,
				LoginActivity.createSignUpIntent(RuntimeEnvironment.getApplication(), "", null)).setup().get();
		// The phone step shows the account's terms; their link opens the config's terms page.
		ShadowLooper.idleMainLooper();
		TextView terms = signUp.findViewById(R.id.terms_text);
		// The terms text is checked in full after an idle, so the step's text has been set.
		assertEquals("By creating an account, you agree to the Terms of Use.", terms.getText().toString());
		((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
		// Clicking the first clickable span opens the content screen with the config's terms link
		// as its key.
		Intent page = nextStarted(signUp);
		assertEquals(ContentActivity.class.getName(), page.getComponent().getClassName());
		assertEquals(ConfigManager.getInstance().getConfig().getSettings().getTermsLink(), page.getStringExtra("EXTRA_CONTENT_KEY"));
		// Each continue tap moves to the next step, and the fields are typed on the step that
		// shows them.
		type(signUp, R.id.phone_input, "5550001111");
		tap(signUp, R.id.continue_signup_phone_btn);
		tap(signUp, R.id.continue_signup_names_btn);
		type(signUp, R.id.first_name_input, "Cal");
		type(signUp, R.id.last_name_input, "Lee");
		tap(signUp, R.id.continue_signup_email_pass_btn);
		type(signUp, R.id.email_input, "cal@example.com");
		type(signUp, R.id.password_input, "cal-password-1");
		tap(signUp, R.id.continue_button);

		// The last continue creates the account and logs in, so the next screen is the tabs.
		Intent home = nextStarted(signUp);
		assertEquals(TabActivity.class.getName(), home.getComponent().getClassName());
		idleUntil(() -> SessionStore.getUser() != null);
		assertEquals("cal@example.com", SessionStore.getUser().getEmail());
		// The phone typed on the first step is stored on the fetched user.
		assertEquals("5550001111", SessionStore.getUser().getPhone());
	}

	@Test
	public void aLogInThatNeedsThePhonesCodeEndsWithTheCodeTheSmsBrings() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				LoginActivity.createEmailIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
		type(login, R.id.et_email, "ben@example.com");
		type(login, R.id.et_password, "beans-and-more-9");
		((FrameLayout) login.findViewById(R.id.btn_login_container)).getChildAt(0).performClick();
		// This account's log-in needs a phone code, so the SMS verification fragment appears
		// instead of the tabs.
		idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag(SmsVerificationFragment.TAG) != null);
		// The code screen starts the SMS Retriever; this host has no Play services, so it is refused, and that is logged.
		idleUntil(() -> ShadowLog.getLogsForTag("Raise").stream().anyMatch(l -> l.msg.startsWith("startSmsRetriever [")));
		// The retriever logs a bracketed status, and with no Play services on this host that
		// status must be FAILED.
		assertTrue(ShadowLog.getLogsForTag("Raise").stream().anyMatch(l -> l.msg.startsWith("startSmsRetriever [FAILED")));
		// A wrong code: the server answers that it is not right, and the code screen stays.
		type(login, R.id.code_input, "000000");
		((EditText) login.findViewById(R.id.code_input)).onEditorAction(EditorInfo.IME_ACTION_DONE);
		// Waits for the session's message code to change from "12", which shows the answer to the
		// wrong code has arrived.
		idleUntil(() -> !AuthSession.getInstance().getMessageData().getCode().equals("12"));
		assertEquals("17", AuthSession.getInstance().getMessageData().getCode());
		ShadowLooper.idleMainLooper();
		assertTrue(shows(login.getWindow().getDecorView(), "That code is not right. Try again."));
		// The refused code leaves no session.
		assertFalse(SessionStore.isLoggedIn());

		// The SMS the SMS Retriever reads: its code fills the screen and completes the log-in.
		Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
		// The broadcast carries a success status and the SMS text, and the app takes the code from
		// that text.
		sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
		sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Your code is 314159\nDo not share it.");
		RuntimeEnvironment.getApplication().sendBroadcast(sms);
		// The received code completes the log-in without a second tap, and the tabs open.
		Intent home = nextStarted(login);
		assertEquals(TabActivity.class.getName(), home.getComponent().getClassName());
		assertTrue(SessionStore.isLoggedIn());
	}

	private static boolean shows(android.view.View view, String text) {
		// Searches the view tree depth first and matches only a TextView whose whole text equals
		// the given string.
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@Test
	public void aForgottenPasswordIsResetFromTheLogInForm() throws Exception {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class,
				LoginActivity.createEmailIntent(RuntimeEnvironment.getApplication(), null)).setup().get();
		assertEquals("Sign up", ((TextView) login.findViewById(R.id.btn_sign_up)).getText().toString());
		// The form's labels are checked before the tap, so a relabelled link fails here and not as
		// a missing screen.
		assertEquals("Forgot password?", ((TextView) login.findViewById(R.id.tv_forgot_password)).getText().toString());
		tap(login, R.id.tv_forgot_password);
		Intent forgot = nextStarted(login);
		assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());

		ForgotPasswordActivity screen = Robolectric.buildActivity(ForgotPasswordActivity.class, forgot).setup().get();
		// As on the log-in form, the submit button is the first child of its container.
		android.view.View submit = ((FrameLayout) screen.findViewById(R.id.btn_login_container)).getChildAt(0);
		type(screen, R.id.et_email, "ann@");
		assertFalse(submit.isEnabled());
		// An incomplete address keeps submit disabled and puts an error on the input's layout.
		assertNotNull(((TextInputLayout) screen.findViewById(R.id.email_text_layout)).getError());
		type(screen, R.id.et_email, "ann@example.com");
		// A complete address enables submit.
		assertTrue(submit.isEnabled());
		submit.performClick();
		// The success text is read from resources, so the assertion follows the string's current
		// wording.
		String sent = screen.getString(R.string.password_reset_success);
		idleUntil(() -> shows(screen.getWindow().getDecorView(), sent));
		assertTrue(shows(screen.getWindow().getDecorView(), sent));
	}

	/**
	 * Records callbacks in order as strings in seen. Only showMessage, showSmsVerification,
	 * onLoginSuccess, onLoginError and onEmailEntered record anything, and onLoginError also keeps
	 * the error.
	 */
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
		@Override public void onEmailEntered(String email) { seen.add("email step " + email); }
		@Override public void finishWithSuccess() { }
		@Override public void onError(Throwable t) { }
		@Override public void showSignupOptions() { }
		@Override public void showWelcomeScreen() { }
		@Override public void openPasscodeScreen() { }
	}

	private static Screen answered(Screen screen) throws InterruptedException {
		// Waits until any callback has recorded something, so only the first answer is checked.
		idleUntil(() -> !screen.seen.isEmpty());
		return screen;
	}

	@Test
	public void theServersRefusalsReachTheLoginScreen() throws Exception {
		// A wrong password: the server's error.
		Screen screen = new Screen();
		// The view model runs against the shared AuthSession with no screen; a wrong password must
		// reach onLoginError as RaiseErrors carrying code "03" and a non-empty message.
		new LoginViewModel(AuthSession.getInstance(), null, screen).loginWithPassword("ann@example.com", "wrong");
		assertEquals("error", answered(screen).seen.get(0));
		assertTrue(screen.error instanceof RaiseErrors);
		assertEquals("03", ((RaiseErrors) screen.error).getError().getCode());
		assertFalse(((RaiseErrors) screen.error).getMessage().isEmpty());
		assertFalse(SessionStore.isLoggedIn());

		// Signing up with the email of an existing account: its email step instead.
		screen = new Screen();
		LoginViewModel viewModel = new LoginViewModel(AuthSession.getInstance(), null, screen);
		viewModel.form.setEmail("ann@example.com");
		viewModel.form.setAuthToken("another-password");
		viewModel.form.setFirstName("Ann");
		// Registering with an email that already has an account reports the email step with that
		// address instead of an error, and no session is made.
		viewModel.register(viewModel.form);
		assertEquals("email step ann@example.com", answered(screen).seen.get(0));
		assertFalse(SessionStore.isLoggedIn());
	}
}
