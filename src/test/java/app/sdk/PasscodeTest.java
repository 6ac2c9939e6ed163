package app.sdk;

import static com.dorronor.andraise.cart.CartTest.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.CartActivity;
import com.dorronor.andraise.cart.CartTest;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServerRule;

/** The order of a user with a passcode: the checkout asks for it on the passcode screen, and the server refuses a wrong one. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	@Test
	public void anOrderOfAUserWithAPasscodeGoesThroughThePasscodeScreenAndAWrongOneIsRefused() throws Exception {
		// The server asks for ann's passcode (403, code 15): the passcode screen; 1111 is refused with the
		// server's message and the screen asks again; 2468 places the order.
		CartTest.payWithTheSavedCard(CartTest.theCartWithACard(), "1111", "2468");
		assertTrue(ShadowToast.showedToast("Enter your passcode."));
		assertTrue(ShadowToast.showedToast("The passcode is not right."));

		// The passcode went with the order: the next cart, paid with the same card, asks for it before it
		// checks out, so the server has nothing to refuse.
		ShadowToast.reset();
		CartTest.putInTheCart(4750);
		CartActivity next = Robolectric.buildActivity(CartActivity.class).setup().get();
		TextView total = next.findViewById(R.id.total_text);
		idleUntil(() -> total.getText().toString().contains("$47.50"));
		next.findViewById(R.id.checkout_button).performClick();
		CartTest.enterThePasscode(next, "2468");
		idleUntil(() -> next.getSupportFragmentManager().findFragmentByTag(ReceiptDialogFragment.class.getSimpleName()) != null);
		assertNotNull(next.getSupportFragmentManager().findFragmentByTag(ReceiptDialogFragment.class.getSimpleName()));
		assertEquals(0, ShadowToast.shownToastCount());
	}
}
