package app.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.wallet.model.Card;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import server.ReplacementServer;

/** The Wallet tab, a card's details and actions, transfers and personal cards, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
	private ReplacementServer server;
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void startServer() throws Exception {
		server = ReplacementServer.start(new File("stubs/server/seed.json"));
		ApiClient.setBaseUrl(server.getOrigin() + "/");
	}

	@After
	public void stopServer() {
		SessionStore.logout(app);
		server.stop();
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(25);
		}
		assertTrue(done.getAsBoolean());
	}

	/** Logs ann in through the app's LoginViewModel and waits for her user. */
	static void logIn() throws InterruptedException {
		boolean[] done = {false};
		ILoginViewModel.Callback screen = (ILoginViewModel.Callback) Proxy.newProxyInstance(WalletTest.class.getClassLoader(),
				new Class<?>[]{ILoginViewModel.Callback.class}, (proxy, method, args) -> {
					if (method.getName().equals("onLoginSuccess")) done[0] = true;
					return null;
				});
		new LoginViewModel(AuthSession.getInstance(), null, screen).loginWithPassword("ann@example.com", "gift-cards-4-all");
		waitFor(() -> done[0]);
		AppInstance.getInstance().fetchUser(true).subscribe(user -> { }, e -> { });
		waitFor(() -> AppInstance.getInstance().getUser() != null);
	}

	private static List<Card> rows(RecyclerView list) {
		List<Card> cards = new ArrayList<>();
		WalletCardAdapter adapter = (WalletCardAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			if (adapter.getItem(i) instanceof CardItem) cards.add(((CardItem) adapter.getItem(i)).getCard());
		}
		return cards;
	}

	private TabActivity walletTab() {
		return Robolectric.buildActivity(TabActivity.class, TabActivity.createTabIntent(app, TabPagerAdapter.TabType.MY_CARDS)).setup().get();
	}

	@Test
	public void theWalletTabListsTheUsersCardsAndTheSortDialogOrdersThem() throws Exception {
		TabActivity guest = walletTab();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, guest.findViewById(R.id.txt_wallet_empty).getVisibility());

		logIn();
		TabActivity tabs = walletTab();
		RecyclerView list = tabs.findViewById(R.id.rv_wallet_cards);
		waitFor(() -> rows(list).size() == 2);
		assertEquals(View.GONE, tabs.findViewById(R.id.txt_wallet_empty).getVisibility());

		tabs.onTabMyCardsClicked(null);
		ShadowLooper.idleMainLooper();
		MyCardsDialog dialog = null;
		for (Fragment f : tabs.getSupportFragmentManager().getFragments()) if (f instanceof MyCardsDialog) dialog = (MyCardsDialog) f;
		View sheet = dialog.requireView();
		sheet.findViewById(R.id.rb_sort_balance_low).performClick();
		sheet.findViewById(R.id.btn_apply_sort).performClick();
		waitFor(() -> rows(list).get(0).getBalance().getCurrentValue() == 1200);
		assertEquals(3750, rows(list).get(1).getBalance().getCurrentValue());
	}
}
