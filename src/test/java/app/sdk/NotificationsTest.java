/*
 * Drives the app's inbox tab, pushed and in-app messages, the notification settings screen and the
 * system-blocked banner under Robolectric, against a messaging server started once for the class
 * whose origin is given to DeviceApiClient. Several tests first open the app through openApp so
 * the SDK registers a device, then have the server send messages and read the outcome from views,
 * started intents or posted notifications. Waits poll with waitFor, which sleeps and idles the
 * main looper, because server replies arrive off the main thread. Started intents are taken off
 * the application's queue one at a time, so tests drain old ones before the step they check.
 */
package app.sdk;

import static com.dorronor.andraise.cart.CartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.StartApp;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.guest.GuestTutorialActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.model.v2.NotificationSettingUI;
import com.dorronor.andraise.notifications.NotificationSettingsActivity;
import com.dorronor.andraise.service.notification.push.RaiseFirebaseMessagingService;
import com.dorronor.andraise.service.notification.push.RaisePushMessageActivity;
import com.dorronor.andraise.tab.SplashActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.fentetec.mobile.sdk.MessageActivity;
import com.fentetec.mobile.sdk.MessageStream;
import com.fentetec.mobile.sdk.internal.NotificationActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import server.MessagingServer;
import server.ReplacementServerRule;

/** The Notifications tab and push messages, through the messaging SDK against its replacement server. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
	/**
	 * Being a class rule, one server serves every test in the class, which is why the first test
	 * gives its title a nanoTime suffix to tell its own message apart.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();
	private static MessagingServer messaging;

	@BeforeClass
	public static void startMessaging() throws Exception {
		messaging = MessagingServer.start();
		// Points the SDK's device API at this server before any activity starts, so the device
		// registration that openApp waits for goes there.
		DeviceApiClient.host = messaging.getOrigin();
	}

	/**
	 * Checks the condition up to 200 times, sleeping 50 ms and then running pending main-looper
	 * work between tries, about 10 s of sleep in all; it returns false on timeout instead of
	 * failing, leaving callers to assert or ignore the result.
	 */
	private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			if (condition.getAsBoolean()) {
				return true;
			}
			// The sleep gives background threads time to deliver replies; idling afterwards runs
			// the main-thread callbacks they posted before the next check.
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		return false;
	}

	/**
	 * Returns the next activity intent the application started, waiting up to the waitFor limit,
	 * or null when none comes. Each poll takes an intent off the queue, so a found intent is
	 * consumed, and the one-element array carries it out of the lambda.
	 */
	private static Intent nextStarted() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] next = new Intent[1];
		waitFor(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	/** The launcher, then the tabs it opens, once the SDK has its device on the server. */
	private static TabActivity openApp() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		// The package's launch intent, looked up from the manifest, so the splash starts from the
		// same intent the launcher uses.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Robolectric.buildActivity(SplashActivity.class, launch).setup();
		// The splash only records that it started TabActivity; that intent is taken from the queue
		// and the tabs are built from it by hand.
		Intent tabs = nextStarted();
		TabActivity activity = Robolectric.buildActivity(TabActivity.class, tabs).setup().get();
		// Waits for the SDK's cached device to carry an ID, so tests that send messages next do so
		// after registration; it fails if that never happens within the waitFor limit.
		assertTrue(waitFor(() -> Device.Companion.getCachedDevice() != null && Device.Companion.getCachedDevice().hasDeviceID()));
		return activity;
	}

	/**
	 * Looks only at rows currently attached to the RecyclerView, not at every adapter item, so a
	 * message has to be laid out to count; each row's text is gathered with text().
	 */
	private static boolean listShows(RecyclerView list, String text) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (text(list.getChildAt(i)).contains(text)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Flattens a view tree into its texts: a TextView gives its own text, a ViewGroup the texts of
	 * its children each followed by a newline, and any other view an empty string. Two sibling
	 * TextViews A and B give A, newline, B, newline, which the in-app test's title-newline-body
	 * check relies on.
	 */
	private static String text(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText().toString();
		}
		StringBuilder texts = new StringBuilder();
		if (view instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
				texts.append(text(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
			}
		}
		return texts.toString();
	}

	/**
	 * Sends two messages after a first start registered the device, then starts again so the inbox
	 * loads them; the list must show the unique title while the badge is visible. Viewing the
	 * inbox tab and switching away hides the badge, and the server's unread count must then reach
	 * zero.
	 */
	@Test
	public void theInboxShowsTheMessagesWithABadgeThatClearsOnceTheTabIsSeen() throws Exception {
		// This first start only registers the device; the second openApp below builds the screen
		// the messages are read from.
		openApp();
		// nanoTime makes the title unique, so a row left by another test on the shared server
		// cannot satisfy listShows.
		String title = "Sale " + System.nanoTime();
		messaging.send(title, "Gift cards 10% off", null);
		messaging.send("Welcome", "Thanks for joining", null);

		TabActivity tabs = openApp();
		TabLayout tabLayout = tabs.findViewById(R.id.tabs);
		// Tab index 3 is the one whose custom view carries the unread badge.
		View badge = tabLayout.getTabAt(3).getCustomView().findViewById(R.id.img_icon_badged);
		RecyclerView list = tabs.findViewById(R.id.notifications_list);
		assertTrue(waitFor(() -> listShows(list, title) && badge.getVisibility() == View.VISIBLE));

		// Selecting that tab marks the inbox seen; idling lets the selection settle before leaving
		// for tab 1, after which the badge must hide.
		tabLayout.getTabAt(3).select();
		ShadowLooper.idleMainLooper();
		tabLayout.getTabAt(1).select();
		assertTrue(waitFor(() -> badge.getVisibility() == View.GONE));
		// Starts at -1, a value no count takes, so the wait below cannot pass before a count
		// arrives; an array because the anonymous callback can only change a captured local
		// through a holder.
		int[] unread = {-1};
		MessageStream.b<Integer> counted = new MessageStream.b<Integer>() {
			@Override public void onSuccess(Integer count) { unread[0] = count; }
			// An error leaves unread at its last value, so the poll below simply tries again.
			@Override public void a(Error error) { }
		};
		// The read state reaches the server after the tab is left: asked again until it has.
		assertTrue(waitFor(() -> {
			new MessageStream().d(counted);
			return unread[0] == 0;
		}));
	}

	/**
	 * Feeds the server's push payload to the Firebase messaging service, then follows the posted
	 * notification's tap: an SDK activity that finishes at once and forwards the message ID, then
	 * RaisePushMessageActivity, which opens the brand page from the message's link and finishes.
	 */
	@Test
	public void aPushPostsANotificationWhoseTapOpensTheMessagesLinkAboveTheTabs() throws Exception {
		openApp();
		// The returned map is the push's data payload, used both as the RemoteMessage data and for
		// its _mid message ID.
		Map<String, String> push = messaging.send("New brand", "Shop a new brand", "raise://brands/98b58b59-b32e-594b-ae99-231cc6a7a73c");
		// The service is created directly and handed the message, so nothing goes through
		// Firebase's delivery.
		Robolectric.buildService(RaiseFirebaseMessagingService.class).create().get()
				.onMessageReceived(new RemoteMessage.Builder("device").setData(push).build());

		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> posted = shadowOf(manager).getAllNotifications();
		// The newest posted notification is the one this push made.
		Notification notification = posted.get(posted.size() - 1);
		assertEquals("Shop a new brand", notification.extras.getString(Notification.EXTRA_TEXT));
		// Drains intents started while the app opened, so the next nextStarted returns the
		// notification's target and not a leftover.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// what the start opened
		}
		// Sending the PendingIntent records its activity start, which nextStarted then reads.
		notification.contentIntent.send();

		Intent tapped = nextStarted();
		assertEquals(NotificationActivity.class.getName(), tapped.getComponent().getClassName());
		// Creating NotificationActivity is what makes it forward the message; it must already be
		// finishing after create, having started the next activity.
		assertTrue(Robolectric.buildActivity(NotificationActivity.class, tapped).create().get().isFinishing());
		Intent opened = nextStarted();
		assertEquals(RaisePushMessageActivity.class.getName(), opened.getComponent().getClassName());
		// The message ID from the push must reach the app's message activity unchanged.
		assertEquals(push.get("_mid"), opened.getStringExtra("com.fentetec.mobile.sdk.MESSAGE_ID"));

		Activity message = Robolectric.buildActivity(RaisePushMessageActivity.class, opened).create().get();
		Intent target = nextStarted();
		assertEquals(UMPActivity.class.getName(), target.getComponent().getClassName());
		assertEquals("98b58b59-b32e-594b-ae99-231cc6a7a73c", target.getStringExtra("EXTRA_BRAND_ID"));
		assertTrue(message.isFinishing());
	}

	/**
	 * Sends an in-app message once the device is registered, then takes the tabs to the background
	 * and back; the message must appear over the tabs' content, and tapping it must open
	 * MessageActivity showing its body.
	 */
	@Test
	public void anInAppMessageShowsOverTheTabsWhenTheAppComesToTheForegroundAndItsTapOpensIt() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		StartApp.installProviders(app);
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
				app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		// The tabs are kept as a controller, not only the activity, so they can be paused, stopped
		// and restarted below.
		ActivityController<TabActivity> tabs = Robolectric.buildActivity(TabActivity.class, nextStarted()).setup();
		// The guest tour of the first launch holds in-app messages back until it closes.
		ActivityController<GuestTutorialActivity> tour = Robolectric.buildActivity(GuestTutorialActivity.class, nextStarted()).setup();
		// Clicking start-shopping closes the tour; driving it through pause, stop and destroy
		// plays out the end of its lifecycle before the message is sent.
		tour.get().findViewById(R.id.startShoppingButton).performClick();
		tour.pause().stop().destroy();
		assertTrue(waitFor(() -> Device.Companion.getCachedDevice() != null && Device.Companion.getCachedDevice().hasDeviceID()));
		// Sent after registration while the tabs are still in the foreground; the checks below
		// expect it on the next return to the foreground.
		messaging.sendInApp("Flash sale", "Gift cards 20% off today", null);

		// The app goes to the background, and comes back.
		splash.pause().stop();
		tabs.pause().stop();
		// Lets a second of main-looper time pass while neither activity is started, running any
		// work posted with a delay in that span.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		tabs.restart().resume();
		ViewGroup content = tabs.get().findViewById(android.R.id.content);
		// text() joins sibling texts with a newline, so this matches a title view directly
		// followed by a body view.
		assertTrue(waitFor(() -> text(content).contains("Flash sale\nGift cards 20% off today")));

		while (shadowOf(app).getNextStartedActivity() != null) {
			// what the tour opened
		}
		// The message view is the last child added to the content frame, over the tabs' own
		// layout; clicking it starts MessageActivity.
		content.getChildAt(content.getChildCount() - 1).performClick();
		Intent opened = nextStarted();
		assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
		// The first child of MessageActivity's content frame is a TextView whose text is waited
		// for, since the body may arrive after setup.
		TextView message = (TextView) ((ViewGroup) Robolectric.buildActivity(MessageActivity.class, opened).setup().get()
				.findViewById(android.R.id.content)).getChildAt(0);
		assertTrue(waitFor(() -> message.getText().toString().contains("Gift cards 20% off today")));
	}

	/** The settings screen as its deep link opens it, with its settings loaded. */
	private static ListView openSettings() throws InterruptedException {
		// An explicit TabActivity component with the settings URI as data, so TabActivity routes
		// the deep link itself; create alone is enough for it to start the next screen.
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("raise://notifications/settings"), RuntimeEnvironment.getApplication(), TabActivity.class);
		Robolectric.buildActivity(TabActivity.class, link).create();
		Intent opened = nextStarted();
		// Skips other started intents until the settings activity; a null from nextStarted ends
		// the loop and fails the assertNotNull below.
		while (opened != null && !NotificationSettingsActivity.class.getName().equals(opened.getComponent().getClassName())) {
			opened = nextStarted();
		}
		assertNotNull(opened);
		ListView list = Robolectric.buildActivity(NotificationSettingsActivity.class, opened).setup().get().findViewById(R.id.list);
		// The rows fill from a load after setup, so this waits until the account-updates setting
		// is in the adapter; both settings tests depend on that key being present.
		assertTrue(waitFor(() -> setting(list, "wants_account_updates") != null));
		return list;
	}

	/**
	 * Starts after the header rows, which are not NotificationSettingUI items, and returns the
	 * first item with the key, or null when none matches.
	 */
	private static NotificationSettingUI setting(ListView list, String key) {
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			NotificationSettingUI setting = (NotificationSettingUI) list.getAdapter().getItem(i);
			if (setting != null && key.equals(setting.getKey())) {
				return setting;
			}
		}
		return null;
	}

	/**
	 * Flips the account-updates setting, waits until the cached user shows the flipped value,
	 * fetches the user again, and checks a freshly opened settings screen shows the flipped value
	 * too; it toggles whichever state the server began with.
	 */
	@Test
	public void aNotificationSettingSwitchedOffStaysOffAfterReload() throws Exception {
		logIn();
		ListView list = openSettings();
		NotificationSettingUI updates = setting(list, "wants_account_updates");
		boolean wasOn = updates.isStatus();
		// The position is searched over all adapter items, headers included, because ListView item
		// positions count the headers.
		int position = -1;
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (list.getAdapter().getItem(i) == updates) {
				position = i;
			}
		}
		// A click with no view and id 0 is enough to reach the list's item click listener, which
		// toggles the setting.
		list.performItemClick(null, position, 0);

		assertTrue(waitFor(() -> AppInstance.getInstance().getUser().getSettings().getNotificationSettings().isAccountUpdates() != wasOn));
		List<User> fetched = new ArrayList<>();
		// Fetches the user again and waits for the result, so the reopened screen reads settings
		// loaded after the change; an error is swallowed and the wait then fails.
		AppInstance.getInstance().fetchUser(true).subscribe(fetched::add, e -> { });
		assertTrue(waitFor(() -> !fetched.isEmpty()));
		assertEquals(!wasOn, setting(openSettings(), "wants_account_updates").isStatus());
	}

	/**
	 * With system notifications off, an off setting is shown in the disabled state and clicking it
	 * must leave it off.
	 */
	@Test
	public void whileTheSystemBlocksNotificationsASettingThatIsOffCannotBeSwitchedOn() throws Exception {
		logIn();
		NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
		// Notifications are turned off before the settings load, so the screen sees the blocked
		// state when it builds its rows.
		shadowOf(manager).setNotificationsEnabled(false);
		ListView list = openSettings();
		NotificationSettingUI off = null;
		int position = -1;
		// Keeps the last off setting found; the cast here needs every non-header item to be a
		// setting.
		for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount(); i++) {
			NotificationSettingUI setting = (NotificationSettingUI) list.getAdapter().getItem(i);
			if (!setting.isStatus()) {
				off = setting;
				position = i;
			}
		}
		assertNotNull(off);
		assertEquals(NotificationSettingUI.DISABLED_STATE, off.getState());
		list.performItemClick(null, position, 0);
		// Idling runs the click's effects before checking that the setting stayed off.
		ShadowLooper.idleMainLooper();
		assertTrue(!off.isStatus());
	}

	/**
	 * With notifications blocked, the inbox shows a permission banner; clicking it shows a
	 * snackbar whose action opens the system screen for this app's notification settings, with the
	 * package name in the app_package extra.
	 */
	@Test
	public void whileTheSystemBlocksNotificationsTheInboxBannerOpensTheAppsNotificationSettings() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
		TabActivity tabs = openApp();
		TextView banner = tabs.findViewById(R.id.permission_error_text);
		assertTrue(waitFor(() -> banner.getVisibility() == View.VISIBLE));
		banner.performClick();
		ShadowLooper.idleMainLooper();
		// Clears intents from the start and the banner click, so nextStarted below reads the one
		// from the snackbar action.
		while (shadowOf(app).getNextStartedActivity() != null) {
			// what the start opened
		}
		// The snackbar's action button is found by the Material library's id.
		tabs.findViewById(com.google.android.material.R.id.snackbar_action).performClick();
		Intent opened = nextStarted();
		assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.getAction());
		assertEquals(app.getPackageName(), opened.getStringExtra("app_package"));
	}

	/**
	 * Sends a message, clears the inbox through the all-read menu item and its confirmation
	 * dialog, then opens RaisePushMessageActivity with the cleared message's ID: with the message
	 * gone it must start TabActivity.
	 */
	@Test
	public void clearAllEmptiesTheInboxAndATapOnAPushWhoseMessageIsGoneOpensTheCurrentTab() throws Exception {
		openApp();
		Map<String, String> push = messaging.send("Gone soon", "A message to clear", null);
		TabActivity tabs = openApp();
		RecyclerView list = tabs.findViewById(R.id.notifications_list);
		assertTrue(waitFor(() -> listShows(list, "Gone soon")));
		NotificationsFragment inbox = null;
		// Keeps the last NotificationsFragment among the tab activity's fragments.
		for (androidx.fragment.app.Fragment fragment : tabs.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof NotificationsFragment) {
				inbox = (NotificationsFragment) fragment;
			}
		}
		// Calls the fragment's menu handler directly with a menu item built with the all-read id;
		// it asks for confirmation in a dialog.
		inbox.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.action_all_read));
		AlertDialog dialog = (AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		View empty = tabs.findViewById(R.id.empty_view);
		// Both must hold: the empty view shown and no attached row left with the title.
		assertTrue(waitFor(() -> empty.getVisibility() == View.VISIBLE && !listShows(list, "Gone soon")));

		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
			// what the start opened
		}
		// The same component intent and MESSAGE_ID extra the tap test saw, but for the message the
		// clear-all just removed.
		Intent opened = RaisePushMessageActivity.getComponentIntent().putExtra("com.fentetec.mobile.sdk.MESSAGE_ID", push.get("_mid"));
		Robolectric.buildActivity(RaisePushMessageActivity.class, opened).create();
		assertEquals(TabActivity.class.getName(), nextStarted().getComponent().getClassName());
	}
}
