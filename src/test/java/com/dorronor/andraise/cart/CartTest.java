/*
 * Robolectric tests drive the cart end to end against the replacement server: a listing added from
 * the brand page, the mini cart and the reservation's expiry, checkout with a promo code, credits
 * and a passcode, the rating prompt, switching payment methods, device data, a shipping address,
 * and the Google Pay and Samsung Pay buttons. idleUntil is the common wait; each helper runs the
 * main looper until a condition on views or repositories holds. Most tests start with logIn and
 * clearCart, because CartRepository and AppInstance are singletons shared across tests. The
 * payment path chains choosePayment, buy and enterThePasscode, and returns the receipt dialog for
 * the test to read.
 */
package com.dorronor.andraise.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.login.EnterPasscodeActivity;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.service.notification.push.ClearCartService;
import com.dorronor.andraise.tab.TabActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import app.sdk.AppInstance;
import app.sdk.ApiManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import app.sdk.PromoCodeDialog;
import app.sdk.ReceiptDialogFragment;
import com.dorronor.andraise.cart.payment.SelectPaymentActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.robolectric.shadows.ShadowDialog;
import app.sdk.AuthSession;
import app.sdk.CartRepository;
import app.sdk.ILoginViewModel;
import app.sdk.LoginViewModel;
import app.sdk.LogoutHandler;
import server.ReplacementServerRule;

/** The cart from the brand page: a listing tapped goes into the cart, the mini cart counts it down, and its end empties it. */
@RunWith(RobolectricTestRunner.class)
public class CartTest {
	/**
	 * Brand ids, passed as they are to UMPActivity.createBrandIntent and ApiManager.fetchListings.
	 */
	static final String ACME = "98b58b59-b32e-594b-ae99-231cc6a7a73c";
	static final String BEAN_BROTHERS = "adb5d930-1b4b-5b95-846e-5866e0c97803";
	/**
	 * JUnit applies a ClassRule once around all the tests in the class, not around each test.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/**
	 * Polls at most 200 rounds of idle plus 50 ms, about ten seconds. It never fails on a timeout,
	 * so callers assert the condition themselves afterwards. The final idle runs even when the
	 * condition already held, so work posted by the last step still runs.
	 */
	public static void idleUntil(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * Logs out first, so every call starts as a guest and ends logged in as ann with her user
	 * fetched.
	 */
	public static void logIn() throws InterruptedException {
		LogoutHandler.logout(RaisePlaces.getAppContext());
		// An array, because a value the lambda changes must be captured as an effectively final
		// reference.
		boolean[] in = {false};
		// A dynamic proxy stands in for the login screen: every callback method returns null, and
		// only onLoginSuccess sets the flag.
		ILoginViewModel.Callback screen = (ILoginViewModel.Callback) java.lang.reflect.Proxy.newProxyInstance(
				CartTest.class.getClassLoader(), new Class<?>[]{ILoginViewModel.Callback.class},
				(p, m, a) -> {
					in[0] |= m.getName().equals("onLoginSuccess");
					return null;
				});
		new LoginViewModel(AuthSession.getInstance(), null, screen).loginWithPassword("ann@example.com", "gift-cards-4-all");
		idleUntil(() -> in[0]);
		List<Object> user = new ArrayList<>();
		// Errors are swallowed. If the user never arrives, the wait below simply runs out its 200
		// rounds.
		AppInstance.getInstance().fetchUser(true).subscribe(user::add, e -> { });
		idleUntil(() -> !user.isEmpty());
	}

	/** The brand page of Acme Market, with its listings shown; the first listing row. */
	static View firstListingRow(Activity brandPage) throws InterruptedException {
		// Listing rows are the children of new_list that contain a txt_price view. Other children,
		// such as headers, lack one and are skipped.
		ViewGroup list = brandPage.findViewById(R.id.new_list);
		View[] row = new View[1];
		idleUntil(() -> {
			// Measuring and laying out by hand makes the list create its child rows. The
			// 20000-pixel height leaves room for many rows, and it is redone each round as
			// listings arrive.
			list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
			list.layout(0, 0, 1080, 20000);
			for (int i = 0; i < list.getChildCount() && row[0] == null; i++) {
				if (list.getChildAt(i).findViewById(R.id.txt_price) != null) {
					row[0] = list.getChildAt(i);
				}
			}
			return row[0] != null;
		});
		assertNotNull(row[0]);
		return row[0];
	}

	@Test
	public void aListingTappedOnTheBrandPageIsReservedAndShownInTheMiniCartUntilItsEnd() throws Exception {
		// A guest is sent to log in, with the listing kept for the brand page to add.
		LogoutHandler.logout(RaisePlaces.getAppContext());
		Application app = RuntimeEnvironment.getApplication();
		UMPActivity brandPage = Robolectric.buildActivity(UMPActivity.class, UMPActivity.createBrandIntent(app, ACME)).setup().get();
		// As a guest, the tap starts LoginActivity and parks an intent back to the brand page,
		// carrying the tapped listing, on the application for after login.
		firstListingRow(brandPage).performClick();
		assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		Intent kept = ((RaisePlaces) app).getPendingIntent();
		assertEquals(UMPActivity.class.getName(), kept.getComponent().getClassName());
		assertNotNull(kept.getSerializableExtra("EXTRA_LISTING"));

		logIn();
		// Cleared after login, so the single tap below takes the cart from 0 to exactly 1 listing.
		CartRepository.getInstance().clearCart();
		firstListingRow(brandPage).performClick();
		idleUntil(() -> CartRepository.getInstance().getCartListings().size() == 1);
		assertEquals(1, CartRepository.getInstance().getCartListings().size());
		View brandMiniCart = brandPage.findViewById(R.id.cart_layout);
		idleUntil(() -> brandMiniCart.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, brandMiniCart.getVisibility());

		// The mini cart on the tabs shows it, with the reservation's time left.
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		View miniCart = tabs.findViewById(R.id.mini_cart_view);
		TextView count = miniCart.findViewById(R.id.tv_cart_number);
		TextView timeLeft = miniCart.findViewById(R.id.tv_time_left);
		// The time-left text appears once the reservation loads. The pattern accepts 09:00 through
		// 09:59 or 10:00, followed by "left".
		idleUntil(() -> timeLeft.getText().toString().contains("left"));
		assertEquals(View.VISIBLE, miniCart.getVisibility());
		assertTrue(count.getText().toString(), count.getText().toString().startsWith("1"));
		assertTrue(timeLeft.getText().toString(), timeLeft.getText().toString().matches(".*(09:[0-5][0-9]|10:00) left"));

		// The reservation's end starts ClearCartService, which empties the cart here and on the server.
		AlarmManager alarms = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
		ShadowAlarmManager.ScheduledAlarm end = shadowOf(alarms).getNextScheduledAlarm();
		// The scheduled alarm fires exactly at the cart's reservedUntil time.
		assertEquals(CartRepository.getInstance().getCartMeta().getReservedUntil().getMillis(), end.getTriggerAtMs());
		// Sending the alarm's PendingIntent starts a service, which Robolectric records instead of
		// running. The service is then built and started by hand with flags 0 and startId 1.
		end.operation.send();
		Intent expiry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(ClearCartService.class.getName(), expiry.getComponent().getClassName());
		Robolectric.buildService(ClearCartService.class, expiry).create().startCommand(0, 1);
		idleUntil(() -> CartRepository.getInstance().getCartListings().isEmpty());
		assertTrue(CartRepository.getInstance().getCartListings().isEmpty());
		List<List<Listing>> onServer = new ArrayList<>();
		idleUntil(() -> {
			// Each round subscribes a fresh fetch and appends its result. Only the latest result
			// must be empty, so earlier fetches that still showed the listing do not matter.
			CartRepository.getInstance().fetchCart().subscribe(d -> onServer.add(d.get()));
			return !onServer.isEmpty() && onServer.get(onServer.size() - 1).isEmpty();
		});
		assertTrue(onServer.get(onServer.size() - 1).isEmpty());
	}

	@Test
	public void theCartIsPaidWithASavedCardAPromoCodeAndCreditsAndTheReceiptShows() throws Exception {
		logIn();
		CartRepository.getInstance().clearCart();
		CartRepository.getInstance().setDefaultPaymentId(null);
		// Acme Market's $100 card for $92.00, put in the cart as the brand page does.
		putInTheCart(9200);

		// The mini cart on the tabs opens the cart.
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class).setup().get();
		View miniCart = tabs.findViewById(R.id.mini_cart_view);
		idleUntil(() -> miniCart.getVisibility() == View.VISIBLE);
		miniCart.performClick();
		// The mini cart's tap starts CartActivity through the application, and that recorded
		// intent is used to build it.
		Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(CartActivity.class.getName(), opened.getComponent().getClassName());
		CartActivity cart = Robolectric.buildActivity(CartActivity.class, opened).setup().get();
		idleUntil(() -> cart.findViewById(R.id.total_text) != null);
		TextView total = cart.findViewById(R.id.total_text);
		// 9200 cents shows as $92.00.
		idleUntil(() -> total.getText().toString().contains("$92.00"));
		assertTrue(total.getText().toString(), total.getText().toString().contains("$92.00"));

		// A wrong promo code gets the server's refusal; WELCOME10 takes 10% off.
		enterPromoCode(cart, "NOPE");
		// Waits for the refusal dialog's message to be filled in from the server's answer.
		idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(android.R.id.message) != null
				&& ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).length() > 0);
		TextView refusal = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
		assertEquals("\"NOPE\" is not a valid promo code.", refusal.getText().toString());
		ShadowDialog.getLatestDialog().dismiss();
		enterPromoCode(cart, "WELCOME10");
		// WELCOME10 takes 10% off: $92.00 × 0.9 = $82.80.
		idleUntil(() -> total.getText().toString().contains("$82.80"));
		assertTrue(total.getText().toString(), total.getText().toString().contains("$82.80"));

		// The $15.00 of credits.
		((android.widget.CheckBox) cart.findViewById(R.id.use_credits_checkbox)).performClick();
		// The $15.00 of credits comes off after the promo: $82.80 − $15.00 = $67.80.
		idleUntil(() -> total.getText().toString().contains("$67.80"));
		assertTrue(total.getText().toString(), total.getText().toString().contains("$67.80"));

		ReceiptDialogFragment receipt = payWithTheSavedCard(cart);
		String paid = ((TextView) receipt.getDialog().findViewById(R.id.payment_text)).getText().toString();
		// The receipt splits the $82.80 into $67.80 on the card and $15.00 in credits, shown as
		// cash.
		assertTrue(paid, paid.contains("$67.80 with Visa 4242 and $15.00 in cash"));
		String status = ((TextView) receipt.getDialog().findViewById(R.id.status_text)).getText().toString();
		assertEquals("1 card is in your wallet.", status);
		String number = ((TextView) receipt.getDialog().findViewById(R.id.order_number_text)).getText().toString();

		assertTrue(number, number.startsWith("Order #R"));

		// The purchase reaches analytics.
		assertTrue(FirebaseAnalytics.getInstance(cart).getLoggedEvents().stream().anyMatch(e -> "purchase".equals(e.first)));
	}

	@Test
	public void doneAfterAnOrderAsksForARatingAsRemoteConfigSaysAndNotNowDefersIt() throws Exception {
		// The Remote Config values fetched at the start turn the prompt on for this device.
		CartActivity cart = theCartWith(ACME, 4750);
		// done returns the intent the cart starts after Done. Here it goes to TabActivity, whose
		// setup shows the rating dialog.
		Intent rate = done(payWithTheSavedCard(cart), cart);
		assertEquals(TabActivity.class.getName(), rate.getComponent().getClassName());
		Robolectric.buildActivity(TabActivity.class, rate).setup();
		androidx.appcompat.app.AlertDialog prompt = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Enjoying the app?", ((TextView) prompt.findViewById(R.id.alertTitle)).getText().toString());
		// The negative button is "Not now". That defers the prompt, so the second order below gets
		// none.
		prompt.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();

		// "Not now": the next order the same day (Bean Brothers Coffee's card for $13.50) asks for none.
		cart = theCartWith(BEAN_BROTHERS, 1350);
		Intent next = done(payWithTheSavedCard(cart), cart);
		// Either nothing is started, or what is started carries no EXTRA_SHOW_RATE_APP.
		assertTrue(next == null || !next.hasExtra("EXTRA_SHOW_RATE_APP"));
	}

	/** Logged in, with no payment method chosen, the cart with the brand's listing of that price. */
	private static CartActivity theCartWith(String brand, int price) throws InterruptedException {
		// No default payment id, so the checkout button opens the payment screen rather than
		// buying.
		logIn();
		CartRepository.getInstance().clearCart();
		CartRepository.getInstance().setDefaultPaymentId(null);
		putInTheCart(brand, price);
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		idleUntil(() -> cart.findViewById(R.id.total_text) != null);
		TextView total = cart.findViewById(R.id.total_text);
		// The wait matches the price in dollars: 4750 becomes "$47.50", and 1350 becomes "$13.50".
		idleUntil(() -> total.getText().toString().contains(String.format("$%.2f", price / 100.0)));
		return cart;
	}

	/** Done on the receipt: what the cart starts then. */
	private static Intent done(ReceiptDialogFragment receipt, CartActivity cart) {
		// Drains every activity the cart started earlier, the payment and passcode screens among
		// them, so the next one read is only what Done starts.
		while (shadowOf(cart).getNextStartedActivity() != null) {
			// the payment screen
		}
		receipt.getDialog().findViewById(R.id.done_cta).performClick();
		ShadowLooper.idleMainLooper();
		return shadowOf(cart).getNextStartedActivity();
	}

	/**
	 * Buy with no payment method chosen: the saved card is chosen on the payment screen, and the passcode the
	 * checkout asks for is typed (each given in turn, else ann's 2468); the receipt.
	 */
	public static ReceiptDialogFragment payWithTheSavedCard(CartActivity cart, String... passcodes) throws InterruptedException {
		// With no method chosen, the checkout button opens the payment screen, and row 0 is ann's
		// first saved card.
		choosePayment(cart, R.id.checkout_button, 0, "Visa 4242");
		return buy(cart, passcodes);
	}

	/** Buy with the method chosen, the passcodes typed (else ann's 2468); the receipt. */
	private static ReceiptDialogFragment buy(CartActivity cart, String... passcodes) throws InterruptedException {
		cart.findViewById(R.id.checkout_button).performClick();
		// With no passcodes given, ann's "2468" is typed once. Several can be given, one per
		// passcode screen the checkout opens.
		for (String passcode : passcodes.length > 0 ? passcodes : new String[]{"2468"}) {
			enterThePasscode(cart, passcode);
		}
		// The receipt is found by its simple class name as the fragment tag.
		idleUntil(() -> cart.getSupportFragmentManager().findFragmentByTag(ReceiptDialogFragment.class.getSimpleName()) != null);
		ReceiptDialogFragment receipt = (ReceiptDialogFragment) cart.getSupportFragmentManager()
				.findFragmentByTag(ReceiptDialogFragment.class.getSimpleName());
		assertNotNull(receipt);
		return receipt;
	}

	/** The view tapped opens the payment screen; its saved method in that row is chosen, and the buy button names it. */
	private static void choosePayment(CartActivity cart, int tapped, int row, String name) throws InterruptedException {
		cart.findViewById(tapped).performClick();
		// The recorded request's intent is kept, so receiveResult below can match the result to
		// it.
		Intent choose = shadowOf(cart).getNextStartedActivityForResult().intent;
		SelectPaymentActivity payments = Robolectric.buildActivity(SelectPaymentActivity.class, choose).setup().get();
		android.widget.ListView list = payments.findViewById(R.id.list_payments);
		// Waits until the adapter holds more than its header and footer views, that is, until the
		// saved methods have loaded.
		idleUntil(() -> list.getAdapter().getCount() > list.getFooterViewsCount() + list.getHeaderViewsCount());
		// Skips the header views: with one header, row 1 is adapter position 2.
		int position = list.getHeaderViewsCount() + row;
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		assertTrue(payments.isFinishing());
		// The cart and the payment screen were built separately, so the payment screen's result is
		// handed to the cart by hand.
		shadowOf(cart).receiveResult(choose, Activity.RESULT_OK, shadowOf(payments).getResultIntent());
		TextView buy = cart.findViewById(R.id.checkout_button);
		// The checkout button's text names the chosen method, which proves the cart took the
		// result.
		idleUntil(() -> buy.getText().toString().equals("BUY NOW WITH " + name));
		assertEquals("BUY NOW WITH " + name, buy.getText().toString());
	}

	@Test
	public void theChosenMethodShowsAboveTheButtonAndATapOnItChangesTheMethodTheOrderIsPaidWith() throws Exception {
		CartActivity cart = theCartWith(BEAN_BROTHERS, 2300);
		TextView method = cart.findViewById(R.id.payment_method_text);
		// The method line stays hidden until a method is chosen.
		assertEquals(View.GONE, method.getVisibility());
		choosePayment(cart, R.id.checkout_button, 0, "Visa 4242");
		assertEquals(View.VISIBLE, method.getVisibility());
		assertEquals("Visa 4242", method.getText().toString());

		// ann's second saved card, chosen from the method's row, is the one the order is paid with.
		choosePayment(cart, R.id.payment_method_text, 1, "Mastercard 4444");
		assertEquals("Mastercard 4444", method.getText().toString());
		String paid = ((TextView) buy(cart).getDialog().findViewById(R.id.payment_text)).getText().toString();
		// 2300 cents is the $23.00 charged, and it goes to the card picked second.
		assertTrue(paid, paid.contains("$23.00 with Mastercard 4444"));
	}

	/** The passcode screen the checkout opened: the passcode typed on its keypad goes back to the checkout. */
	public static void enterThePasscode(Activity checkout, String passcode) throws InterruptedException {
		String[] opened = new String[1];
		Intent[] ask = new Intent[1];
		// Each poll pops one started activity and keeps both the intent and its class name.
		// Anything that is not the passcode screen is discarded.
		idleUntil(() -> (ask[0] = shadowOf(checkout).getNextStartedActivity()) != null
				&& EnterPasscodeActivity.class.getName().equals(opened[0] = ask[0].getComponent().getClassName()));
		assertEquals(EnterPasscodeActivity.class.getName(), opened[0]);
		EnterPasscodeActivity screen = Robolectric.buildActivity(EnterPasscodeActivity.class, ask[0]).setup().get();
		ViewGroup keyPad = screen.findViewById(R.id.key_pad);
		// The keys in rows: 1 2 3 / 4 5 6 / 7 8 9 / - 0 check.
		for (char key : (passcode + "c").toCharArray()) {
			ShadowLooper.idleMainLooper();
			keyPad.getChildAt("123456789-0c".indexOf(key)).performClick();
		}
		ShadowLooper.idleMainLooper();
		// The passcode screen's result goes back to the checkout by hand, matched to the request
		// by its intent.
		shadowOf(checkout).receiveResult(ask[0], Activity.RESULT_OK, shadowOf(screen).getResultIntent());
	}

	@Test
	public void theCollectedDeviceDataAndTheFraudSessionGoWithTheOrder() throws Exception {
		CartActivity cart = theCartWithACard();
		// Braintree's DataCollector answers with the device data (its key here is a placeholder, so the answer is delivered as the SDK does).
		cart.onResponse("{\"device_session_id\":\"d-42\"}");
		com.dorronor.andraise.apiv2.model.Order order = (com.dorronor.andraise.apiv2.model.Order)
				payWithTheSavedCard(cart).getArguments().getSerializable("ORDER");
		assertEquals("{\"device_session_id\":\"d-42\"}", order.getDeviceData());
		// The session the splash screen gave the Sardine SDK goes with every request, the order's too.
		assertNotNull(RaisePlaces.getSessionId());
		// The order carries the app's session id under the "session" key of its additional
		// properties.
		assertEquals(RaisePlaces.getSessionId(), order.getAdditionalProperties().get("session"));
	}

	/** Logged in, with no payment method chosen, the cart with Acme Market's $25 card for $24.00 shown. */
	public static CartActivity theCartWithACard() throws InterruptedException {
		return theCartWith(ACME, 2400);
	}

	/**
	 * Uses Acme Market, the brand the other helpers default to.
	 */
	public static void putInTheCart(int price) throws InterruptedException {
		putInTheCart(ACME, price);
	}

	static void putInTheCart(String brand, int price) throws InterruptedException {
		List<Listing> listings = new ArrayList<>();
		// Fetches the brand's listings with no query parameters, waits for them, and then picks
		// the one priced exactly at the price in cents.
		ApiManager.getInstance().fetchListings(brand, new HashMap<>()).subscribe(d -> listings.addAll(d.get()));
		idleUntil(() -> !listings.isEmpty());
		// findFirst().get() throws NoSuchElementException when the brand has no listing at that
		// price.
		Listing listing = listings.stream().filter(l -> l.getPrice() == price).findFirst().get();
		// The add's result is ignored. The wait below looks for the listing in CartRepository
		// instead.
		CartRepository.getInstance().addToCart(listing).subscribe(d -> { });
		idleUntil(() -> CartRepository.getInstance().getCartListings().contains(listing));
	}

	@Test
	public void aShippingAddressAddedFromTheCartIsTheOneACardByMailGoesTo() throws Exception {
		logIn();
		CartRepository.getInstance().clearCart();
		// The 18900 listing needs a shipping address. The cart first shows ann's saved address on
		// 12 Elm Street.
		putInTheCart(18900);
		CartActivity cart = Robolectric.buildActivity(CartActivity.class).setup().get();
		TextView shipping = cart.findViewById(R.id.shipping_text);
		idleUntil(() -> shipping.getVisibility() == View.VISIBLE);
		assertTrue(shipping.getText().toString(), shipping.getText().toString().contains("12 Elm Street"));

		shipping.performClick();
		Intent pick = shadowOf(cart).getNextStartedActivityForResult().intent;
		AddShippingAddressActivity form = Robolectric.buildActivity(AddShippingAddressActivity.class, pick).setup().get();
		// Values and fields match by index, and street2 is left empty.
		String[] values = {"Ann", "Lee", "34 Oak Road", "", "Springfield", "IL", "62702"};
		int[] fields = {R.id.address_first_name, R.id.address_last_name, R.id.address_street1, R.id.address_street2,
				R.id.address_city, R.id.address_state, R.id.address_zip};
		for (int i = 0; i < fields.length; i++) {
			((TextView) form.findViewById(fields[i])).setText(values[i]);
		}
		form.findViewById(R.id.address_save).performClick();
		// Saving the address finishes the form once the server has answered.
		idleUntil(form::isFinishing);
		shadowOf(cart).receiveResult(pick, Activity.RESULT_OK, shadowOf(form).getResultIntent());
		idleUntil(() -> shipping.getText().toString().contains("34 Oak Road"));
		// The new address replaces the one shown, and the result extra carries the id the server
		// assigned.
		assertTrue(shipping.getText().toString(), shipping.getText().toString().contains("34 Oak Road"));

		// The server gave it its id, which the order will name.
		assertNotNull(((Address) shadowOf(form).getResultIntent().getSerializableExtra("EXTRA_SHIPPING_ADDRESS")).getId());
	}

	@Test
	public void googlePayAndSamsungPayLeaveTheCartUnpaidByDefault() throws Exception {
		CartActivity cart = theCartWithACard();

		// The Google Pay sheet comes back cancelled: the button is live again and nothing is ordered.
		View googlePay = cart.findViewById(R.id.google_pay_button);
		googlePay.performClick();
		// The Google Pay button turns unclickable while its sheet is pending and becomes clickable
		// again once the sheet comes back cancelled.
		assertFalse(googlePay.isClickable());
		idleUntil(googlePay::isClickable);
		assertTrue(googlePay.isClickable());

		// Samsung Pay is not supported here.
		cart.findViewById(R.id.samsung_pay_button).performClick();
		// There is no condition to wait on, so this is a fixed ten rounds of idle plus 50 ms.
		// After that, no receipt exists and the one listing is still in the cart.
		for (int i = 0; i < 10; i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(50);
		}
		assertNull(cart.getSupportFragmentManager().findFragmentByTag(ReceiptDialogFragment.class.getSimpleName()));
		assertEquals(1, CartRepository.getInstance().getCartListings().size());
	}

	private static void enterPromoCode(CartActivity cart, String code) throws InterruptedException {
		cart.findViewById(R.id.add_promo_text).performClick();
		// The promo dialog's fragment tag is the full class name, unlike the receipt's simple
		// name.
		idleUntil(() -> cart.getSupportFragmentManager().findFragmentByTag(PromoCodeDialog.class.getName()) != null);
		androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
		((android.widget.EditText) dialog.findViewById(R.id.edit_promo)).setText(code);
		dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
