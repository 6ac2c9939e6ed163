package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.AuthMethod;
import com.dorronor.andraise.apiv2.model.AuthToken;
import com.dorronor.andraise.apiv2.model.Device;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.apiv2.model.error.RaiseErrorUtil;
import com.dorronor.andraise.apiv2.model.error.RaiseErrors;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.dorronor.andraise.login.EnterPasscodeActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.adapter.rxjava2.HttpException;
import server.ReplacementServerRule;

/** The passcode asked on the keypad screen and handed back; the server refuses a wrong one sent with an order. */
@RunWith(RobolectricTestRunner.class)
public class PasscodeTest {
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();

	@Test
	public void thePasscodeTypedOnTheKeypadGoesBackToTheScreenThatAskedForIt() {
		Activity asking = Robolectric.buildActivity(Activity.class).setup().get();
		EnterPasscodeActivity.launchForResult(asking, false, true);
		Intent ask = shadowOf(asking).getNextStartedActivityForResult().intent;
		EnterPasscodeActivity screen = Robolectric.buildActivity(EnterPasscodeActivity.class, ask).setup().get();
		ShadowLooper.idleMainLooper();
		ViewGroup keyPad = screen.findViewById(R.id.key_pad);
		// The keys in rows: 1 2 3 / 4 5 6 / 7 8 9 / - 0 check.
		for (int key : new int[]{1, 3, 5, 7, 11}) {
			keyPad.getChildAt(key).performClick();
			ShadowLooper.idleMainLooper();
		}
		assertTrue(screen.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
		assertEquals("2468", shadowOf(screen).getResultIntent().getStringExtra("passcode"));
	}

	@Test
	public void aWrongPasscodeSentWithAnOrderIsRefused() throws Exception {
		LogoutHandler.logout(RuntimeEnvironment.getApplication());
		AuthSession.getInstance().login(new AuthToken("ann@example.com", AuthMethod.PASSWORD, "gift-cards-4-all",
				Device.getActualDeviceData())).blockingFirst();
		Throwable[] refused = new Throwable[1];
		ServiceLocator.getInstance().create(CartApi.class).placeOrder(null, new Order(), "1111")
				.subscribe(o -> { }, e -> refused[0] = e);
		for (int i = 0; i < 100 && refused[0] == null; i++) {
			Thread.sleep(50);
		}
		RaiseErrors errors = RaiseErrorUtil.parseErrorResponse(new ObjectMapper(),
				((HttpException) refused[0]).response().errorBody(), RaiseErrors.class);
		assertEquals("15", errors.getError().getCode());
	}
}
