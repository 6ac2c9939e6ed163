/*
 * Exercises the My Account tab and the screens it opens, with a user logged in against the server
 * rule and a help desk server started once for the class. Each test logs in through enter, which
 * drives LoginViewModel with a callback proxy, and the @After step logs out again. started finds
 * the screens a click launches by draining the activity's and the application's started-intent
 * queues. userOnServer fetches the user again so that saved edits are read back from the server,
 * not from local state.
 */
package com.dorronor.andraise.profile;

import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.airbnb.lottie.LottieAnimationView;
import com.desk.android.sdk.fragment.CreateCaseHelper;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.CreateUser;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.cart.payment.SelectPaymentActivity;
import com.dorronor.andraise.help.HelpActivity;
import com.dorronor.andraise.help.HelpDeskSendMessageActivity;
import com.dorronor.andraise.notifications.NotificationSettingsActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.web.fragment.ContentActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import app.sdk.AppInstance;
import app.sdk.AuthSession;
import app.sdk.DatePickerFragment;
import app.sdk.ILoginViewModel;
import app.sdk.LoginViewModel;
import app.sdk.LogoutHandler;
import app.sdk.MyInfoBinding;
import app.sdk.SessionStore;
import server.HelpDeskServer;
import server.ReplacementServerRule;

/** The My Account tab and the screens it opens, for a logged-in user, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
	/**
	 * Shared by every test in the class, so accounts and edits made here stay on the server for
	 * later tests.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();
	/**
	 * Records the cases posted to it; the help test reads the last one.
	 */
	private static HelpDeskServer helpDesk;

	@BeforeClass
	public static void startHelpDesk() throws Exception {
		helpDesk = HelpDeskServer.start();
		// Points the help desk client at this server, so creating a case posts here; it must run
		// before any help screen opens.
		CreateCaseHelper.host = helpDesk.getOrigin();
	}

	/** Later test classes start as a guest. */
	@After
	public void logOut() {
		// Runs even after a failed test, so the next class starts without a session.
		LogoutHandler.logout(RuntimeEnvironment.getApplication());
	}

	/** The next activity of that class started from activity (or the app); others on the way are skipped. */
	public static Intent started(Activity activity, Class<?> wanted) throws InterruptedException {
		// With no class given, the activity's next started intent is returned as it is, after one
		// idle; the share chooser is read this way.
		if (wanted == null) {
			ShadowLooper.idleMainLooper();
			return shadowOf(activity).getNextStartedActivity();
		}
		Application app = RuntimeEnvironment.getApplication();
		// Polls up to 40 times with 50 ms sleeps, about 2 seconds, because some screens are
		// started after background work; null means none came.
		for (int i = 0; i < 40; i++) {
			ShadowLooper.idleMainLooper();
			// Each intent read is removed from the queue, so non-matching intents drained here are
			// lost to later calls.
			for (Intent next = shadowOf(activity).getNextStartedActivity(); next != null; next = shadowOf(activity).getNextStartedActivity()) {
				if (next.getComponent() != null && wanted.getName().equals(next.getComponent().getClassName())) return next;
			}
			// Some screens are started from the application context rather than the activity, so
			// that queue is drained as well.
			for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
				if (next.getComponent() != null && wanted.getName().equals(next.getComponent().getClassName())) return next;
			}
			Thread.sleep(50);
		}
		return null;
	}

	private static void logIn() throws Exception {
		enter(null);
	}

	/** Logs ann in, or signs the new user up (which logs them in). */
	private static void enter(CreateUser newUser) throws Exception {
		List<String> done = new ArrayList<>();
		// A dynamic proxy stands in for the login screen: it records only callbacks whose names
		// begin with onLogin and returns null from every call.
		ILoginViewModel.Callback screen = (ILoginViewModel.Callback) Proxy.newProxyInstance(AccountTest.class.getClassLoader(),
				new Class<?>[] {ILoginViewModel.Callback.class}, (proxy, method, args) -> {
					if (method.getName().startsWith("onLogin")) done.add(method.getName());
					return null;
				});
		// register and loginWithPassword report through the same callbacks, so one wait serves
		// both paths.
		LoginViewModel login = new LoginViewModel(AuthSession.getInstance(), null, screen);
		if (newUser == null) {
			login.loginWithPassword("ann@example.com", "gift-cards-4-all");
		} else {
			login.register(newUser);
		}
		idleUntil(() -> !done.isEmpty());
		// Any other onLogin callback recorded first, such as a failure, fails the test here.
		assertEquals("onLoginSuccess", done.get(0));
	}

	private static User userOnServer() throws InterruptedException {
		List<User> users = new ArrayList<>();
		// fetchUser(true) asks the server again; errors are dropped, so the list stays empty and
		// the wait does not end on an error.
		AppInstance.getInstance().fetchUser(true).subscribe(users::add, e -> { });
		idleUntil(() -> !users.isEmpty());
		return users.get(0);
	}

	@Test
	public void theAccountTabShowsTheUsersNameAndEachEntryOpensItsScreen() throws Exception {
		logIn();
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		TabLayout tabLayout = tabs.findViewById(R.id.tabs);
		// The account tab is the last tab in the layout, so it is selected by index count - 1.
		tabLayout.getTabAt(tabLayout.getTabCount() - 1).select();
		// The tab's view and the user's name appear asynchronously, so the wait needs both the
		// view and non-empty text.
		idleUntil(() -> tabs.findViewById(R.id.me_user_name) != null
				&& ((TextView) tabs.findViewById(R.id.me_user_name)).getText().length() > 0);
		assertEquals("Ann Lee", ((TextView) tabs.findViewById(R.id.me_user_name)).getText().toString());

		// entries and screens are parallel arrays: clicking entries[i] must start screens[i].
		int[] entries = {R.id.me_my_info, R.id.me_payment_methods, R.id.me_notification_settings, R.id.me_invite_friends,
				R.id.me_settings, R.id.me_help};
		Class<?>[] screens = {MyInfoActivity.class, SelectPaymentActivity.class, NotificationSettingsActivity.class,
				InviteFriendsActivity.class, SettingsActivity.class, HelpActivity.class};
		for (int i = 0; i < entries.length; i++) {
			tabs.findViewById(entries[i]).performClick();
			// The class's simple name labels the failure, so a missing screen is named in the
			// message.
			assertNotNull(screens[i].getSimpleName(), started(tabs, screens[i]));
		}
	}

	private static MyInfoBinding myInfo(Activity activity) {
		// Reads the binding object kept in the tag of the content view's first child; the cast
		// fails if that tag holds something else.
		return (MyInfoBinding) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0).getTag();
	}

	private static void pickBirthday(MyInfoActivity screen, int year) {
		((ViewGroup) screen.findViewById(R.id.txt_birthday_label).getParent()).getChildAt(1).performClick();
		ShadowLooper.idleMainLooper();
		DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) screen.getSupportFragmentManager()
				.findFragmentByTag(DatePickerFragment.class.getName())).getDialog();
		// DatePickerDialog months are zero-based, so 4 is May; the server check later expects 5
		// from getMonthOfYear.
		picker.updateDate(year, 4, 17);
		// The positive button confirms the date into the form; without the idle after it, the form
		// would not yet show it.
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void typeStreet(MyInfoActivity screen, String street) {
		// The shipping address form is the first child of its container; its direct EditText
		// children are collected in layout order.
		ViewGroup form = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.container_shipping_address)).getChildAt(0);
		List<EditText> fields = new ArrayList<>();
		for (int i = 0; i < form.getChildCount(); i++) {
			if (form.getChildAt(i) instanceof EditText) fields.add((EditText) form.getChildAt(i));
		}
		// The third field (index 2) is the one the later getStreet1 checks read back.
		fields.get(2).setText(street);
	}

	@Test
	public void myInfoSavesAnEditedBirthDateAndAddressOnTheServerAndShowsThemAfterReload() throws Exception {
		logIn();
		// Loads the current user before the screen opens, so the form starts filled.
		userOnServer();
		MyInfoActivity screen = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		// Fields can be changed only after the edit menu item; accept saves them.
		shadowOf(screen).clickMenuItem(R.id.menu_edit);
		pickBirthday(screen, 1990);
		shadowOf(screen).clickMenuItem(R.id.menu_accept);
		// This wait checks only the local user; the server copy is checked after the next fetch.
		idleUntil(() -> AppInstance.getInstance().getCurrentUser().getDateOfBirth() != null);

		shadowOf(screen).clickMenuItem(R.id.menu_edit);
		typeStreet(screen, "12 New Street");
		shadowOf(screen).clickMenuItem(R.id.menu_accept);
		idleUntil(() -> "12 New Street".equals(AppInstance.getInstance().getCurrentUser().getDefaultAddress().getStreet1()));

		User saved = userOnServer();
		assertEquals(1990, saved.getDateOfBirth().getYear());
		assertEquals(5, saved.getDateOfBirth().getMonthOfYear());
		assertEquals("12 New Street", saved.getDefaultAddress().getStreet1());
		MyInfoActivity reloaded = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
		// Idling lets the reloaded screen bind the saved user before its text is read.
		ShadowLooper.idleMainLooper();
		assertTrue(myInfo(reloaded).textViewAddress.getText().toString().contains("12 New Street"));
		assertTrue(myInfo(reloaded).textViewBirthday.getText().toString().contains("1990"));

		// A new street and birthday saved together both reach the server.
		shadowOf(reloaded).clickMenuItem(R.id.menu_edit);
		pickBirthday(reloaded, 1985);
		typeStreet(reloaded, "34 Oak Road");
		shadowOf(reloaded).clickMenuItem(R.id.menu_accept);
		idleUntil(() -> "34 Oak Road".equals(AppInstance.getInstance().getCurrentUser().getDefaultAddress().getStreet1()));
		saved = userOnServer();
		assertEquals(1985, saved.getDateOfBirth().getYear());
		assertEquals("34 Oak Road", saved.getDefaultAddress().getStreet1());
	}

	private static WebView webView(Activity activity) {
		// The fragment's web view is the container's first child.
		return (WebView) ((ViewGroup) activity.findViewById(R.id.container_fragment)).getChildAt(0);
	}

	@Test
	public void settingsLinksOpenTheirPageInAWebViewTheSwitchSetsThePasscodeAndTheEasterEggOpensItsAnimation() throws Exception {
		logIn();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		assertEquals("1.0(1)", ((TextView) settings.findViewById(R.id.txt_version)).getText().toString());
		settings.findViewById(R.id.txt_link_terms).performClick();
		Intent page = started(settings, ContentActivity.class);
		// The link passes its URL to the content screen under EXTRA_CONTENT_KEY, and the web view
		// then loads that URL unchanged.
		assertEquals("https://shop.example/terms", page.getStringExtra("EXTRA_CONTENT_KEY"));
		ContentActivity content = Robolectric.buildActivity(ContentActivity.class, page).setup().get();
		assertEquals("https://shop.example/terms", shadowOf(webView(content)).getLastLoadedUrl());
		// The page is loaded with the session's access token as a Bearer Authorization header.
		assertEquals("Bearer " + SessionStore.getSession().getAccessToken(),
				shadowOf(webView(content)).getLastAdditionalHttpHeaders().get("Authorization"));

		boolean passcode = AuthSession.getInstance().isPasscodeEnabled();
		// Toggled twice, so the passcode setting ends as it started and later tests are not
		// affected.
		settings.findViewById(R.id.switch_passcode).performClick();
		assertEquals(!passcode, AuthSession.getInstance().isPasscodeEnabled());
		settings.findViewById(R.id.switch_passcode).performClick();
		assertEquals(passcode, AuthSession.getInstance().isPasscodeEnabled());

		// Remote Config (fetched at the start) turns the easter egg on: the sixth tap on the app name opens its animation.
		View appName = (View) settings.findViewById(R.id.txt_app_name).getParent();
		for (int i = 0; i < 6; i++) appName.performClick();
		Intent opened = started(settings, LottieAnimationActivity.class);
		assertNotNull(opened);
		LottieAnimationView animation = Robolectric.buildActivity(LottieAnimationActivity.class, opened).setup().get().findViewById(R.id.animation_view);
		// The animation loads asynchronously; a non-null composition shows the file was found and
		// parsed.
		idleUntil(() -> animation.getComposition() != null);
		assertNotNull(animation.getComposition());
	}

	@Test
	public void logOutFromSettingsEndsTheSession() throws Exception {
		logIn();
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		shadowOf(settings).clickMenuItem(R.id.menu_logout);
		ShadowLooper.idleMainLooper();
		// Logging out clears the stored session, so isLoggedIn turns false once the looper is
		// idled.
		assertFalse(SessionStore.INSTANCE.isLoggedIn());
	}

	@Test
	public void helpOpensTheChatPageAndSendsAHelpDeskMessageButRefusesAnEmptyOne() throws Exception {
		logIn();
		// The message screen fills the sender from the current user, so the user is loaded first.
		userOnServer();
		HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
		assertEquals("https://shop.example/help/chat", shadowOf(webView(help)).getLastLoadedUrl());
		shadowOf(help).clickMenuItem(R.id.menu_help_send_message);
		HelpDeskSendMessageActivity message = Robolectric.buildActivity(HelpDeskSendMessageActivity.class,
				started(help, HelpDeskSendMessageActivity.class)).setup().get();
		// The content layout is shown only after the subjects come back from the help desk server.
		idleUntil(() -> message.findViewById(R.id.content_layout).getVisibility() == View.VISIBLE);

		// The subjects are the help desk's.
		Spinner subjects = message.findViewById(R.id.subject_spinner);
		// Subjects come from the help desk server, so index 1 holds its text.
		assertEquals("A card's balance", subjects.getAdapter().getItem(1));
		subjects.setSelection(1);
		ShadowLooper.idleMainLooper();

		shadowOf(message).clickMenuItem(R.id.menu_send_message);
		ShadowLooper.idleMainLooper();
		// Sending with a subject but no message keeps the screen open and shows the snackbar text
		// instead.
		assertFalse(message.isFinishing());
		assertEquals("Please choose a subject and enter a message.", ((TextView) message.findViewById(R.id.snackbar_text)).getText().toString());

		((EditText) message.findViewById(R.id.message_input)).setText("My card shows no balance.");
		shadowOf(message).clickMenuItem(R.id.menu_send_message);
		idleUntil(message::isFinishing);
		assertTrue(message.isFinishing());
		// The newest case is the last one recorded, so an earlier test's cases do not interfere.
		JsonObject sent = helpDesk.getCases().get(helpDesk.getCases().size() - 1);
		assertEquals("A card's balance", sent.get("subject").getAsString());
		assertEquals("My card shows no balance.", sent.getAsJsonObject("message").get("body").getAsString());
		// The sender is the logged-in user's email, not typed on the screen.
		assertEquals("ann@example.com", sent.getAsJsonObject("message").get("from").getAsString());
	}

	@Test
	public void inviteFriendsCopiesAndSharesTheReferralLink() throws Exception {
		logIn();
		userOnServer();
		InviteFriendsActivity invite = Robolectric.buildActivity(InviteFriendsActivity.class).setup().get();
		TextView code = invite.findViewById(R.id.txt_invite_code);
		idleUntil(() -> code.getText().length() > 0);
		// The code is shown without a scheme, but clicking it copies the full https link.
		assertEquals("shop.example/r/ann", code.getText().toString());
		code.performClick();
		ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("https://shop.example/r/ann", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

		invite.openShareSheet(code);
		// The share sheet is a chooser that has no component, so it is read with a null class; the
		// share intent sits in its EXTRA_INTENT.
		Intent chooser = started(invite, null);
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://shop.example/r/ann"));
	}

	private static Intent longPressed(SettingsActivity settings) throws InterruptedException {
		View about = settings.findViewById(R.id.txt_about_row);
		long now = SystemClock.uptimeMillis();
		// Only ACTION_DOWN is sent; advancing the main looper 2 seconds passes the long-press
		// timeout so the long click fires without an ACTION_UP.
		about.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		// Returns null when the long press starts no advanced settings screen, after started's
		// polling runs out.
		return started(settings, AdvancedSettings.class);
	}

	@Test
	public void onlyAnInternalUsersLongPressInSettingsOpensAdvancedSettings() throws Exception {
		logIn();
		userOnServer();
		// The first account is refused: no advanced settings screen starts.
		assertNull(longPressed(Robolectric.buildActivity(SettingsActivity.class).setup().get()));

		CreateUser developer = new CreateUser();
		developer.setEmail("dev@company.example");
		developer.setAuthToken("internal-pass-1");
		developer.setFirstName("Dev");
		developer.setLastName("Team");
		developer.setAuthMethod("password");
		// Signing up logs the new account in, replacing the earlier session.
		enter(developer);
		// Fetches the new user, so the settings screen sees the signed-up account when deciding on
		// the long press.
		userOnServer();
		Intent advanced = longPressed(Robolectric.buildActivity(SettingsActivity.class).setup().get());
		assertNotNull(advanced);
		// Building the started screen checks that it opens with this intent without throwing.
		Robolectric.buildActivity(AdvancedSettings.class, advanced).setup();
	}
}
