/*
 * Drives the payment-methods screens against the replacement server, and checks the results both
 * in the UI and in the server's list of method names. The first test opens the list from the Me
 * tab, adds a card through the bottom sheet and the card form, hands the form's result back,
 * deletes the new card from its row menu and picks a method. The second test recreates the screen
 * while the sheet is open, then saves a PayPal account from a Braintree nonce. The third test
 * checks that the form's submit button follows the validity of the card and address fields. The
 * helpers share the sheet, the form and the server lookup between the tests.
 */
package com.dorronor.andraise.cart.payment;

import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static com.dorronor.andraise.cart.CartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.braintreepayments.api.models.PayPalAccountNonce;
import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.payment.paypal.AddPaypalActivity;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.List;

import app.sdk.CartRepository;
import server.ReplacementServerRule;

/** The payment methods from My Account: a card added with its billing address, then deleted. */
@RunWith(RobolectricTestRunner.class)
public class PaymentMethodsTest {
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	/**
	 * Fetches the payment methods and returns their display names in the order the server gives
	 * them.
	 */
	private static List<String> onServer() throws InterruptedException {
		List<String> names = new ArrayList<>();
		// A one-element array is used because the lambda can only capture an effectively final
		// variable. The flag tells `idleUntil` that the callback has run.
		boolean[] done = {false};
		CartRepository.getInstance().fetchPaymentMethods().subscribe(methods -> {
			for (PaymentMethod method : methods) {
				names.add(method.getDisplayName());
			}
			done[0] = true;
		});
		idleUntil(() -> done[0]);
		return names;
	}

	/**
	 * Sets the text of the EditText at the given index, counted in depth-first layout order under
	 * `form`. An index past the last field throws `IndexOutOfBoundsException`.
	 */
	private static void type(ViewGroup form, int index, String text) {
		List<View> fields = new ArrayList<>();
		collectEditTexts(form, fields);
		((EditText) fields.get(index)).setText(text);
	}

	/**
	 * Pre-order walk that adds every EditText under `view` to `into`, in layout order. It descends
	 * only into ViewGroups.
	 */
	private static void collectEditTexts(View view, List<View> into) {
		if (view instanceof EditText) {
			into.add(view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectEditTexts(((ViewGroup) view).getChildAt(i), into);
			}
		}
	}

	/**
	 * Opens the add sheet and taps its card button. Robolectric only records the started intent,
	 * so the form activity is built by hand from that intent.
	 */
	private static AddPaymentMethodActivity openCardForm(SelectPaymentActivity payments) throws InterruptedException {
		payments.onAddPaymentClicked(null);
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		Dialog sheet = ShadowDialog.getLatestDialog();
		sheet.findViewById(R.id.add_card).performClick();
		Intent add = shadowOf(payments).getNextStartedActivityForResult().intent;
		return Robolectric.buildActivity(AddPaymentMethodActivity.class, add).setup().get();
	}

	/**
	 * The CVV is always `123`. Only the card number and the expiry vary between calls.
	 */
	private static void fillCard(AddPaymentMethodActivity form, String number, String expiry) {
		((EditText) form.findViewById(R.id.et_card_no)).setText(number);
		((EditText) form.findViewById(R.id.et_expiration)).setText(expiry);
		((EditText) form.findViewById(R.id.et_cvv)).setText("123");
	}

	/**
	 * Types the seven values into the first seven EditTexts of the address container, in order.
	 * The fourth is left empty, and only the zip is taken from the caller.
	 */
	private static void fillAddress(AddPaymentMethodActivity form, String zip) {
		ViewGroup address = form.findViewById(R.id.address_container);
		String[] values = {"Ann", "Lee", "12 Elm Street", "", "Springfield", "IL", zip};
		for (int i = 0; i < values.length; i++) {
			type(address, i, values[i]);
		}
	}

	@Test
	public void aCardAddedFromMyAccountIsSavedOnTheServerAndCanBeDeleted() throws Exception {
		logIn();
		TabActivity tabs = Robolectric.buildActivity(TabActivity.class,
				TabActivity.buildThemedIntent(RuntimeEnvironment.getApplication(), TabPagerAdapter.TabType.ME)).setup().get();
		// The Me tab's payment-methods row appears only after the tab has loaded.
		idleUntil(() -> tabs.findViewById(R.id.me_payment_methods) != null);
		tabs.findViewById(R.id.me_payment_methods).performClick();
		// The click starts its activity through the application, so the intent is taken from the
		// application's shadow.
		Intent edit = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		SelectPaymentActivity payments = Robolectric.buildActivity(SelectPaymentActivity.class, edit).setup().get();
		ListView list = payments.findViewById(R.id.list_payments);
		// The adapter count includes the header and footer rows. Subtracting them leaves only the
		// method rows; with 2 methods, for example, the count is `2 + rows`.
		int rows = list.getHeaderViewsCount() + list.getFooterViewsCount();
		idleUntil(() -> list.getAdapter().getCount() > rows);
		assertEquals(2, list.getAdapter().getCount() - rows);

		// The add row opens the sheet; closed unused, the sheet leaves the row to open it again.
		View addRow = list.getAdapter().getView(list.getAdapter().getCount() - 2, null, list);
		addRow.performClick();
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().cancel();
		// The row is disabled while the sheet is open. This waits for it to be enabled again once
		// the sheet has been cancelled.
		idleUntil(addRow::isEnabled);
		assertTrue(addRow.isEnabled());

		AddPaymentMethodActivity form = openCardForm(payments);
		// The new card ends in 1111, so the server names it `Visa 1111`, as the list below
		// expects.
		fillCard(form, "4111111111111111", "1230");
		fillAddress(form, "62701");
		// The submit button enables only once both the card and the address are complete, so the
		// test waits for that before tapping.
		idleUntil(() -> form.findViewById(R.id.btn_submit).isEnabled());
		form.findViewById(R.id.btn_submit).performClick();
		// After a successful save the form finishes itself with `RESULT_OK`.
		idleUntil(form::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
		// The new card is expected third, after the two existing cards and before the `1500`
		// entry.
		assertEquals(List.of("Visa 4242", "Mastercard 4444", "Visa 1111", "1500"), onServer());

		// Back in the list, the new card's menu deletes it.
		shadowOf(payments).receiveResult(form.getIntent(), Activity.RESULT_OK, shadowOf(form).getResultIntent());
		idleUntil(() -> list.getAdapter().getCount() - rows == 3);
		// Children exist only once the list has been measured and laid out, here on a 1080 by 1920
		// screen.
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		// Unscrolled, child index equals adapter position, so this is the third method row: the
		// new card.
		View row = list.getChildAt(list.getHeaderViewsCount() + 2);
		// The menu button's listener is attached when the row is bound, so the test waits for it
		// before clicking.
		idleUntil(() -> row.findViewById(R.id.btn_payment_menu).hasOnClickListeners());
		row.findViewById(R.id.btn_payment_menu).performClick();
		ShadowPopupMenu popup = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
		// Calls the popup's listener with the delete item, as a tap on that item would.
		popup.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.menu_delete_payment));
		idleUntil(() -> list.getAdapter().getCount() - rows == 2);
		assertEquals(List.of("Visa 4242", "Mastercard 4444", "1500"), onServer());

		// A tap picks the method tapped, below the header row.
		PaymentMethod first = (PaymentMethod) list.getAdapter().getItem(list.getHeaderViewsCount());
		// The `row` view passed here belongs to the deleted card. The assertion expects the pick
		// to follow the position passed, which is the first method's.
		list.performItemClick(row, list.getHeaderViewsCount(), 0);
		assertEquals(first.getId(), shadowOf(payments).getResultIntent().getStringExtra("EXTRA_PAYMENT_METHOD"));
	}

	@Test
	public void aPayPalAccountIsSavedFromTheNonceBraintreeHandsBack() throws Exception {
		logIn();
		// The controller is kept so that the screen can be recreated below.
		ActivityController<SelectPaymentActivity> screen = Robolectric.buildActivity(SelectPaymentActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), SelectPaymentActivity.class)).setup();
		screen.get().onAddPaymentClicked(null);
		idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		// Turned with the sheet open, the screen gets the sheet back, and the sheet still adds to it.
		Dialog before = ShadowDialog.getLatestDialog();
		// Recreating the activity gives a new instance, as a rotation does.
		SelectPaymentActivity payments = screen.recreate().get();
		// The sheet must be a new dialog that is showing, not the one from before the recreation.
		idleUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.add_paypal).performClick();
		Intent paypal = shadowOf(payments).getNextStartedActivityForResult().intent;
		AddPaypalActivity activity = Robolectric.buildActivity(AddPaypalActivity.class, paypal).setup().get();
		// PayPal's servers can't be had; the nonce comes back as Braintree hands it to the screen.
		activity.onPaymentMethodNonceCreated(PayPalAccountNonce.fromJson("{\"paypalAccounts\":[{\"nonce\":\"fake-paypal-nonce\","
				+ "\"description\":\"PayPal\",\"details\":{\"email\":\"ann@example.com\",\"payerInfo\":{\"email\":\"ann@example.com\"}}}]}"));
		idleUntil(() -> shadowOf(activity).getResultCode() == Activity.RESULT_OK);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		// The saved PayPal method's display name is the account's email.
		assertTrue(onServer().contains("ann@example.com"));
	}

	@Test
	public void theCardFormTakesNoIncompleteCardOrAddress() throws Exception {
		logIn();
		// `EXTRA_EDIT_MODE` opens the screen in editing mode instead of through the Me tab.
		Intent edit = new Intent(RuntimeEnvironment.getApplication(), SelectPaymentActivity.class).putExtra("EXTRA_EDIT_MODE", true);
		SelectPaymentActivity payments = Robolectric.buildActivity(SelectPaymentActivity.class, edit).setup().get();
		AddPaymentMethodActivity form = openCardForm(payments);
		View submit = form.findViewById(R.id.btn_submit);
		// The assertions follow each `setText` with no wait, so the button state is expected to
		// update as soon as a field changes.
		fillAddress(form, "62701");
		// An empty expiry keeps the button disabled even though the number and the address are
		// filled.
		fillCard(form, "4111111111111111", "");
		assertFalse(submit.isEnabled());
		fillCard(form, "4111111111111111", "1230");
		assertTrue(submit.isEnabled());
		// A three-digit zip makes the address incomplete again and disables the button.
		fillAddress(form, "627");
		assertFalse(submit.isEnabled());
	}
}
