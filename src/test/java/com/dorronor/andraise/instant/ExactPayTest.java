/*
 * Exercises Exact Pay from end to end against the replacement server: the tab's configs and their
 * app indexing, a config's amounts, the instant checkout, the redemption screen, the cash history,
 * a gift order, a failed order, and the settings event from app start. The two config ids are
 * shared between tests. `details` and the two `checkout` helpers take a config from its details
 * screen through payment selection, the terms and the passcode. `nextStarted` polls for the next
 * intent, because screens start activities asynchronously. Orders placed in earlier tests change
 * the server's cash balance, so the balance is read from the server rather than fixed.
 */
package com.dorronor.andraise.instant;

import static com.dorronor.andraise.cart.CartTest.logIn;
import static com.dorronor.andraise.cart.CartTest.enterThePasscode;
import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.cart.payment.SelectPaymentActivity;
import com.dorronor.andraise.cart.instant.InstantCheckoutActivity;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.exact.ExactRedemptionActivity;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.service.notification.push.AppIndexingUpdateService;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.sdk.LoadingAdapter;
import app.sdk.ConfigManager;
import app.sdk.EventBus;
import app.sdk.SettingsEvent;
import android.os.Looper;
import com.dorronor.andraise.tab.SplashActivity;
import app.sdk.OrderErrorEvent;
import io.reactivex.disposables.Disposable;
import org.robolectric.shadows.ShadowDialog;
import app.sdk.CartRepository;
import app.sdk.RaisePayInstantManager;
import server.ReplacementServerRule;

/** Exact Pay from the tabs: the tab's configs, a config's amounts, the instant order and its redemption. */
@RunWith(RobolectricTestRunner.class)
public class ExactPayTest {
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/**
	 * Polls until an intent has been started by either the activity or the application, whichever
	 * started it. Because `||` short-circuits, the application is checked only when the activity
	 * has none.
	 */
	private static Intent nextStarted(Activity activity) throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		Intent[] next = new Intent[1];
		idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null
				|| (next[0] = shadowOf(app).getNextStartedActivity()) != null);
		return next[0];
	}

	@Test
	public void theExactPayTabShowsTheServersConfigsAndATapOpensOnesDetails() throws Exception {
		// A config without the homepage's id: the tab asks for the config again, then loads the homepage it names.
		ConfigManager.getInstance().getConfig().getSettings().getBrowseSettings().setInstantHomepageId(null);
		// The homepage id was cleared on the line above, before the tabs are built, so the tab has
		// to fetch the config again.
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), TabActivity.class)).setup().get();
		TabLayout tabLayout = tabs.findViewById(R.id.tabs);
		// The tab is selected by the position of `INSTANT` in the `TabType` enum.
		tabLayout.getTabAt(TabPagerAdapter.TabType.INSTANT.ordinal()).select();
		ViewGroup lists = tabs.findViewById(R.id.instant_lists);
		// The container is looked up again on every poll, because it may only exist after the tab
		// has loaded.
		idleUntil(() -> tabs.findViewById(R.id.instant_lists) != null
				&& ((ViewGroup) tabs.findViewById(R.id.instant_lists)).getChildCount() > 0);
		ViewGroup shown = tabs.findViewById(R.id.instant_lists);
		assertEquals("Featured", ((TextView) shown.getChildAt(0).findViewById(R.id.list_title)).getText().toString());
		RecyclerView configs = shown.getChildAt(0).findViewById(R.id.config_list);
		configs.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		configs.layout(0, 0, 1080, 1920);
		// The `Featured` list holds two configs. The second one opens the config with id `FIXED`.
		assertEquals(2, configs.getAdapter().getItemCount());
		configs.getChildAt(1).performClick();
		Intent details = nextStarted(tabs);
		assertEquals(InstantConfigDetailsActivity.class.getName(), details.getComponent().getClassName());
		assertEquals("ee3ae34c-ad92-5c26-bb5f-78ae958995fa", details.getStringExtra("EXTRA_INSTANT_CONFIG_ID"));

		// The homepage's configs go to the app index: its job (42) is enqueued, and its work indexes the configs.
		android.app.job.JobInfo indexing = RuntimeEnvironment.getApplication().getSystemService(android.app.job.JobScheduler.class).getPendingJob(42);
		// The pending job is expected to run `AppIndexingUpdateService`.
		assertEquals(AppIndexingUpdateService.class.getName(), indexing.getService().getClassName());
		AppIndexingUpdateService service = Robolectric.buildService(AppIndexingUpdateService.class).create().get();
		// `onHandleWork` is not reachable from the test, so it is called through reflection with
		// `setAccessible`.
		java.lang.reflect.Method work = AppIndexingUpdateService.class.getDeclaredMethod("onHandleWork", Intent.class);
		work.setAccessible(true);
		work.invoke(service, new Intent());
		String indexed = app.sdk.AppIndexing.getInstance(service).getEntries().toString();
		assertTrue(indexed, indexed.contains("% cash back at "));
		// Each config is indexed under the link of its own details screen.
		for (InstantConfig config : RaisePayInstantManager.getInstance().getAllConfigs()) {
			// The analytics query is part of each expected link.
			assertTrue(indexed, indexed.contains("raise://instant_configs/" + config.getId(false) + "?analytics=android_app_index_search"));
		}
	}

	/**
	 * `FIXED` is the config that offers set amounts. `VARIABLE` is the config that takes a typed
	 * amount within a range.
	 */
	private static final String FIXED = "ee3ae34c-ad92-5c26-bb5f-78ae958995fa";
	private static final String VARIABLE = "3bc3f3c6-32f1-50ed-9014-f1aa6e5f41a5";

	/**
	 * Opens a config's details and waits until the buy button is enabled, which the test takes to
	 * mean the config has loaded.
	 */
	private static InstantConfigDetailsActivity details(String configId) throws InterruptedException {
		InstantConfigDetailsActivity details = Robolectric.buildActivity(InstantConfigDetailsActivity.class,
				InstantConfigDetailsActivity.createIntent(RuntimeEnvironment.getApplication(), null, configId)).setup().get();
		idleUntil(() -> details.findViewById(R.id.btn_buy_card).isEnabled());
		return details;
	}

	/**
	 * Uses a fixed width of 1080 and a height of at most 1920, then lays the view out at its
	 * measured height, so a RecyclerView binds its rows.
	 */
	private static void layOut(View view) {
		view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
		view.layout(0, 0, 1080, view.getMeasuredHeight());
	}

	@Test
	public void aFixedAmountOrAnAmountInTheConfigsRangeGoesToCheckout() throws Exception {
		InstantConfigDetailsActivity fixed = details(FIXED);
		RecyclerView amounts = fixed.findViewById(R.id.recycler_listings);
		layOut(amounts);
		assertEquals(3, amounts.getAdapter().getItemCount());
		amounts.getChildAt(1).performClick();
		Intent checkout = nextStarted(fixed);
		assertEquals(InstantCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
		// The second amount is 2500 cents, which is $25.00.
		assertEquals(2500, checkout.getIntExtra("EXTRA_INSTANT_DENOM", 0));

		InstantConfigDetailsActivity variable = details(VARIABLE);
		EditText amount = variable.findViewById(R.id.value_et);
		Button buy = variable.findViewById(R.id.btn_buy_card);
		// The values `300` and `60000` and also `2550`, which lies between them, are all refused.
		// Only `4200` enables the button.
		amount.setText("300");
		assertFalse(buy.isEnabled());
		amount.setText("60000");
		assertFalse(buy.isEnabled());
		amount.setText("2550");
		assertFalse(buy.isEnabled());
		amount.setText("4200");
		assertTrue(buy.isEnabled());
		buy.performClick();
		checkout = nextStarted(variable);
		assertEquals(InstantCheckoutActivity.class.getName(), checkout.getComponent().getClassName());
		assertEquals(4200, checkout.getIntExtra("EXTRA_INSTANT_DENOM", 0));
	}

	private static InstantCheckoutActivity checkout(String configId, int cents) throws Exception {
		logIn();
		// The config is loaded synchronously so that the checkout intent can carry it.
		InstantConfig config = RaisePayInstantManager.getInstance().loadInstantConfig("instant_configs/" + configId).blockingGet();
		return checkout(InstantCheckoutActivity.createIntent(RuntimeEnvironment.getApplication(), config, cents, "instant-fixed", "exact-pay"));
	}

	/** The checkout from its intent: the card picked on the payment screen, the terms ticked, bought with ann's passcode. */
	private static InstantCheckoutActivity checkout(Intent intent) throws Exception {
		InstantCheckoutActivity checkout = Robolectric.buildActivity(InstantCheckoutActivity.class, intent).setup().get();
		View buy = checkout.findViewById(R.id.checkout_button);
		// With no way to pay chosen yet, the first tap opens the payment-method screen instead of
		// buying.
		buy.performClick();
		// No way to pay is chosen yet: the user picks the card on the payment screen.
		Intent select = nextStarted(checkout);
		assertEquals(SelectPaymentActivity.class.getName(), select.getComponent().getClassName());
		idleUntil(() -> !CartRepository.getInstance().getPaymentMethods().isEmpty());
		// The checkout's own copy of that fetch reaches the main thread just after; it sets the
		// default method, so the pick must come after it.
		Thread.sleep(100);
		// Runs whatever the checkout posted during the sleep, so the default method is set before
		// the pick below.
		ShadowLooper.idleMainLooper();
		PaymentMethod card = CartRepository.getInstance().getPaymentMethods().stream()
				.filter(method -> method.getKindEnum() == PaymentMethod.Kind.CARD).findFirst().get();
		// Returns the card's id to the checkout, as the payment screen would.
		shadowOf(checkout).receiveResult(select, Activity.RESULT_OK, new Intent().putExtra("EXTRA_PAYMENT_METHOD", card.getId()));
		// The terms, ticked beside the terms text.
		((CheckBox) ((ViewGroup) checkout.findViewById(R.id.txt_terms).getParent()).getChildAt(0)).setChecked(true);
		// The second tap, with the card picked and the terms ticked, asks for the passcode.
		buy.performClick();
		enterThePasscode(checkout, "2468");
		return checkout;
	}

	@Test
	public void anInstantOrderIsPlacedAndItsCardOpensInTheRedemptionScreen() throws Exception {
		// 2500 cents is the second amount of `FIXED`.
		InstantCheckoutActivity checkout = checkout(FIXED, 2500);
		// The subtotal is the amount in cents, shown in dollars.
		String subtotal = texts(checkout.getWindow().getDecorView());
		// The amount must be shown in dollars, never as the raw cent count.
		assertTrue(subtotal, subtotal.contains("$25.00") && !subtotal.contains("2,500"));
		Intent redemption = nextStarted(checkout);
		assertEquals(ExactRedemptionActivity.class.getName(), redemption.getComponent().getClassName());
		InstantOrder order = (InstantOrder) redemption.getSerializableExtra("EXTRA_INSTANT_ORDER");
		assertEquals(Order.Status.COMPLETE, order.getStatusEnum());
		Card card = (Card) redemption.getSerializableExtra("EXTRA_INSTANT_CARD");
		// The number may contain spaces, so only its digits are counted.
		assertEquals(16, card.getNumber().getValue().replace(" ", "").length());

		// The redemption screen shows the card's details, each with its copy button.
		ExactRedemptionActivity shown = Robolectric.buildActivity(ExactRedemptionActivity.class, redemption).setup().get();
		ShadowLooper.idleMainLooper();
		String texts = texts(shown.getWindow().getDecorView());
		assertTrue(texts, texts.contains(card.getNumber().getValue()));
		View copy = findCopy(shown.getWindow().getDecorView(), card.getNumber().getValue());
		copy.performClick();
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) shown.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
		// Spaces are removed on both sides, so grouping in the shown or copied number does not
		// matter.
		assertEquals(card.getNumber().getValue().replace(" ", ""), clipboard.getPrimaryClip().getItemAt(0).getText().toString().replace(" ", ""));
	}

	/** The copy button in the redemption row that shows the given value. */
	private static View findCopy(View view, String value) {
		// Depth-first search for the first `RedemptionDetailLayout` whose joined texts contain the
		// value. It returns that row's copy button, or null if no row matches.
		if (view instanceof com.dorronor.andraise.widget.RedemptionDetailLayout && texts(view).contains(value)) {
			return view.findViewById(R.id.copyButton);
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = findCopy(((ViewGroup) view).getChildAt(i), value);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void theCashBalanceOpensTheCashHistoryWithTheUsersActivities() throws Exception {
		logIn();
		InstantConfigDetailsActivity details = details(FIXED);
		ShadowLooper.idleMainLooper();
		// The cash balance is the action view of the toolbar's `action_raise_cash` item.
		View balance = ((androidx.appcompat.widget.Toolbar) details.findViewById(R.id.toolbar)).getMenu().findItem(R.id.action_raise_cash).getActionView();
		// The balance's own view fills the menu item and takes its clicks.
		((ViewGroup) balance).getChildAt(0).performClick();
		Intent history = nextStarted(details);
		assertEquals(com.dorronor.andraise.instant.CashHistoryActivity.class.getName(), history.getComponent().getClassName());
		Activity cash = Robolectric.buildActivity(com.dorronor.andraise.instant.CashHistoryActivity.class, history).setup().get();
		RecyclerView list = cash.findViewById(R.id.recycler_view);
		// The list has to load before it is laid out, so that it binds its rows.
		idleUntil(() -> list.getAdapter().getItemCount() > 0);
		layOut(list);
		String shown = texts(list);
		assertTrue(shown, shown.contains("Welcome bonus"));
		// The history's only page ends the loading: its loading row goes.
		int last = LoadingAdapter.ViewType.ITEM.ordinal();
		idleUntil(() -> list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1) == last);
		assertEquals(last, list.getAdapter().getItemViewType(list.getAdapter().getItemCount() - 1));
		// The history's balance differs from the stored one: the payment methods are fetched again and the balance shows it.
		TextView amount = balance.findViewById(R.id.txt_balance);
		// (Other tests' orders here spend and earn cash, so the amount is the server's, in cents, shown in dollars.)
		CartRepository cart = CartRepository.getInstance();
		// Waits for a positive balance from the server and for the toolbar to show it, formatted
		// as currency.
		idleUntil(() -> cart.getCredits() > 0 && amount.getText().toString().equals(app.sdk.StringUtils3.formatCurrency(cart.getCredits())));
		assertEquals(app.sdk.StringUtils3.formatCurrency(cart.getCredits()), amount.getText().toString());
		// The format is a dollar sign, one or two digits, a dot and two decimals, so the test
		// expects a balance under $100.
		assertTrue(amount.getText().toString(), amount.getText().toString().matches("\\$\\d{1,2}\\.\\d\\d"));
	}

	@Test
	public void aGiftsRecipientAndSendDateGoIntoTheOrder() throws Exception {
		logIn();
		InstantConfigDetailsActivity details = details(FIXED);
		// The first `TextToggleButton` in the screen is tapped, which makes the purchase a gift
		// and sends it to the gifting screen.
		View toggle = find(details.getWindow().getDecorView(), com.dorronor.andraise.widget.TextToggleButton.class);
		toggle.performClick();
		RecyclerView amounts = details.findViewById(R.id.recycler_listings);
		layOut(amounts);
		amounts.getChildAt(1).performClick();
		Intent gifting = nextStarted(details);
		assertEquals(GiftingDetailsActivity.class.getName(), gifting.getComponent().getClassName());
		Activity gift = Robolectric.buildActivity(GiftingDetailsActivity.class, gifting).setup().get();
		((EditText) gift.findViewById(R.id.txt_to_email)).setText("bo@example.com");
		((EditText) gift.findViewById(R.id.txt_to_email_confirm)).setText("bo@example.org");
		((EditText) gift.findViewById(R.id.txt_to)).setText("Bo");
		((EditText) gift.findViewById(R.id.txt_from)).setText("Ann");
		((android.widget.RadioButton) gift.findViewById(R.id.schedule)).setChecked(true);
		// Choosing a scheduled send opens a date picker. Its positive button accepts the
		// preselected date, which the end of the test expects to be tomorrow.
		android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
		picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		// The confirmation doesn't match the address: the gift stays on its screen.
		gift.findViewById(R.id.btn_continue_checkout).performClick();
		// No activity has started, so the gift is still on its own screen.
		assertEquals(null, shadowOf(gift).getNextStartedActivity());
		((EditText) gift.findViewById(R.id.txt_to_email_confirm)).setText("bo@example.com");
		gift.findViewById(R.id.btn_continue_checkout).performClick();
		Intent checkout = shadowOf(gift).getNextStartedActivity();

		List<com.dorronor.andraise.cart.instant.model.InstantOrder> placed = new ArrayList<>();
		// Collects each successful order from the event bus. The subscription is disposed once the
		// first order has arrived.
		Disposable orders = EventBus.getInstance().observe(app.sdk.OrderSuccessEvent.class, event -> placed.add(event.getOrder()));
		checkout(checkout);
		idleUntil(() -> !placed.isEmpty());
		orders.dispose();
		InstantOrder order = placed.get(0);
		assertTrue(order.isGift());
		assertEquals("bo@example.com", order.getGiftDetails().getRecipientEmail());
		assertEquals("Bo", order.getGiftDetails().getRecipientName());
		org.joda.time.DateTime sendAt = new org.joda.time.DateTime(order.getGiftDetails().getSendAtDateStr());
		// The send date string is parsed with Joda-Time and compared as a local date.
		assertEquals(org.joda.time.LocalDate.now().plusDays(1), sendAt.toLocalDate());
	}

	/**
	 * Pre-order depth-first search that returns the first view that is an instance of `type`, or
	 * null.
	 */
	private static View find(View view, Class<?> type) {
		if (type.isInstance(view)) {
			return view;
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			View found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Joins every TextView's text depth first, each followed by a newline; an empty text adds only
	 * the newline. A TextView's own children are not visited.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) {
			return ((TextView) view).getText() + "\n";
		}
		StringBuilder all = new StringBuilder();
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	@Test
	public void aFailedOrderShowsTheCheckoutErrorAndIsNoLongerPending() throws Exception {
		List<OrderErrorEvent> failed = new ArrayList<>();
		Disposable errors = EventBus.getInstance().observe(OrderErrorEvent.class, failed::add);
		// 3000 cents is $30.00, the amount that the server's refusal names.
		InstantCheckoutActivity checkout = checkout(FIXED, 3000);
		// The first refusal asks for the passcode; then the order, placed with it, fails.
		idleUntil(() -> failed.size() == 2);
		// The error may be shown in a dialog, so the latest dialog's texts are added when there is
		// one.
		String shown = texts(checkout.getWindow().getDecorView()) + (ShadowDialog.getLatestDialog() == null ? ""
				: texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
		// The server's status text has no title, so the checkout shows its own error in its place.
		assertEquals("$30.00 is not an amount Bean Brothers Coffee cards come in.", failed.get(1).getOrder().getMeta().getStatusText());
		assertTrue(shown, shown.contains("Experiencing issues"));

		errors.dispose();
		// After the failure, no instant order is left pending.
		assertFalse(RaisePayInstantManager.getInstance().hasPendingOrder());
	}

	@Test
	public void theStartFetchesTheConfigAndItsSettingsReachTheBusOnTheMainThread() throws Exception {
		List<SettingsEvent> settings = new ArrayList<>();
		Disposable observed = EventBus.getInstance().observe(SettingsEvent.class, event -> {
			// The thread check runs inside the observer, on each event as it is delivered.
			assertEquals(Looper.getMainLooper().getThread(), Thread.currentThread());
			settings.add(event);
		});
		Application app = RuntimeEnvironment.getApplication();
		// Starts the app through its launch intent, as the launcher would.
		Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
		idleUntil(() -> !settings.isEmpty());
		observed.dispose();
		assertEquals("3f6b2a9e-1c4d-4b7e-8a15-6d2c9e0f4a21", settings.get(0).getConfig().getSettings().getBrowseSettings().getInstantHomepageId());
	}
}
