/*
 * Checks the Google Pay path through the cart end to end. The test pays with the token from a
 * stored `PaymentData`, then reads the result from two places: the receipt dialog, and the
 * server's cart and payment methods. The stored `PaymentData` is set once before the tests and
 * cleared after them, so every test in the class sees the same paid sheet.
 */
package com.dorronor.andraise.cart;

import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.PaymentMethod;
import com.dorronor.andraise.model.v2.Listing;
import com.google.android.gms.wallet.CardInfo;
import com.google.android.gms.wallet.PaymentData;
import com.google.android.gms.wallet.PaymentMethodToken;
import com.google.android.gms.wallet.PaymentsClient;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.sdk.CartRepository;
import app.sdk.ReceiptDialogFragment;
import server.ReplacementServerRule;

/** Google Pay set paid by the test: the cart is paid with the token its sheet hands back. */
@RunWith(RobolectricTestRunner.class)
public class GooglePayTest {
	/**
	 * As a class rule, one server instance wraps all tests of the class rather than each test on
	 * its own.
	 */
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	@BeforeClass
	public static void setUp() throws Exception {
		// Stores the `PaymentData` that the Google Pay flow hands back: a Visa card description, a
		// token whose JSON carries the id `tok_gpay_1`, and ann's email.
		PaymentsClient.setPaid(new PaymentData(new CardInfo("Visa •••• 1111", null),
				new PaymentMethodToken(1, "{\"id\":\"tok_gpay_1\",\"object\":\"token\"}"), null, "ann@example.com"));
	}

	@AfterClass
	public static void tearDown() {
		// Clears the stored payment so it does not outlive this class.
		PaymentsClient.setPaid(null);
	}

	@Test
	public void googlePaySetPaidPlacesTheOrderWithItsToken() throws Exception {
		CartActivity cart = CartTest.theCartWithACard();
		View googlePay = cart.findViewById(R.id.google_pay_button);
		// The button's visibility is only waited on and then asserted, because it becomes visible
		// after the page has loaded rather than at once.
		idleUntil(() -> googlePay.getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, googlePay.getVisibility());

		googlePay.performClick();
		// `2468` is the passcode used for ann throughout these tests, entered after the Google Pay
		// tap.
		CartTest.enterThePasscode(cart, "2468");
		// The receipt is looked up by its tag, which is its simple class name, once the order has
		// gone through.
		idleUntil(() -> cart.getSupportFragmentManager().findFragmentByTag(ReceiptDialogFragment.class.getSimpleName()) != null);
		ReceiptDialogFragment receipt = (ReceiptDialogFragment) cart.getSupportFragmentManager()
				.findFragmentByTag(ReceiptDialogFragment.class.getSimpleName());
		assertNotNull(receipt);
		String paid = ((TextView) receipt.getDialog().findViewById(R.id.payment_text)).getText().toString();
		// The text is passed as the failure message, so a mismatch shows what the receipt really
		// said.
		assertTrue(paid, paid.contains("$24.00 with Google Pay"));

		// On the server: the cart is empty, and the token became a Google Pay method of ann's.
		List<List<Listing>> onServer = new ArrayList<>();
		// Both fetches answer asynchronously, so their results are gathered into lists and waited
		// on together below.
		CartRepository.getInstance().fetchCart().subscribe(d -> onServer.add(d.get()));
		List<PaymentMethod> methods = new ArrayList<>();
		CartRepository.getInstance().fetchPaymentMethods().subscribe(methods::addAll);
		idleUntil(() -> !onServer.isEmpty() && !methods.isEmpty());
		assertTrue(onServer.get(0).isEmpty());
		// The Google Pay token is expected back under the `ANDROID_PAY` kind.
		assertTrue(methods.stream().anyMatch(m -> m.getKindEnum() == PaymentMethod.Kind.ANDROID_PAY));
	}
}
