/*
 * Walks the test user's wallet through the UI in a fixed name order, a to g, on one shared server
 * so each test's changes stand for the next: cards of 1200 and 3750 cents are sorted, the 3750
 * card is shown, redeemed and its balance moved onto the other card, which reaches 4950 and is
 * then renamed, rebalanced and deleted, and personal cards ending 4444 and 5555 are added. Each
 * test logs in itself and the @After logs out. Screens are built from the intents the previous
 * screen started, read through started(), and results are checked both in CardManager's cache and
 * on the server through the app's CardApi.
 */
package app.sdk;

import static com.dorronor.andraise.cart.CartTest.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.CartTest;
import com.dorronor.andraise.merchantpage.BrandTermsActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.wallet.model.BalanceTransfer;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.personalcards.AddPersonalCardActivity;
import com.dorronor.andraise.wallet.personalcards.BrandSearchFragment;
import com.dorronor.andraise.wallet.walletdetails.CardRedemptionSheet;
import com.dorronor.andraise.wallet.walletdetails.CardTransferBalanceActivity;
import com.dorronor.andraise.wallet.walletdetails.WalletCardDetailsActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import server.ReplacementServerRule;

/**
 * The Wallet tab, a card's details and redeem, transfers, the card actions and personal cards, against one replacement
 * server in this order: each job starts where the one before left ann's wallet.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class WalletTest {
	@ClassRule
	public static final ReplacementServerRule server = new ReplacementServerRule();
	private final Application app = RuntimeEnvironment.getApplication();

	/**
	 * Logs out after each test, so every test starts with no session and logs in itself.
	 */
	@After
	public void logOut() {
		SessionStore.logout(app);
	}

	/**
	 * Asserts the condition once idleUntil returns, so a test fails at this wait if it does not
	 * hold.
	 */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		CartTest.idleUntil(done);
		assertTrue(done.getAsBoolean());
	}

	/**
	 * Collects, in display order, the cards of CardItem rows only, skipping any other item kinds
	 * in the adapter.
	 */
	private static List<Card> rows(RecyclerView list) {
		List<Card> cards = new ArrayList<>();
		WalletCardAdapter adapter = (WalletCardAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			if (adapter.getItem(i) instanceof CardItem) cards.add(((CardItem) adapter.getItem(i)).getCard());
		}
		return cards;
	}

	/**
	 * A fresh TabActivity opened on the My Cards tab through its tab intent.
	 */
	private TabActivity walletTab() {
		return Robolectric.buildActivity(TabActivity.class, TabActivity.createTabIntent(app, TabPagerAdapter.TabType.MY_CARDS)).setup().get();
	}

	/**
	 * As a guest the empty-wallet text shows; logged in, the two cards list, and sorting by lowest
	 * balance puts 1200 ($12.00) before 3750 ($37.50).
	 */
	@Test
	public void aWalletTabListsTheUsersCardsAndTheSortDialogOrdersThem() throws Exception {
		TabActivity guest = walletTab();
		ShadowLooper.idleMainLooper();
		assertEquals(View.VISIBLE, guest.findViewById(R.id.txt_wallet_empty).getVisibility());

		logIn();
		TabActivity tabs = walletTab();
		RecyclerView list = tabs.findViewById(R.id.rv_wallet_cards);
		waitFor(() -> rows(list).size() == 2);
		assertEquals(View.GONE, tabs.findViewById(R.id.txt_wallet_empty).getVisibility());

		// Tapping the My Cards tab again opens the sort dialog, found among the activity's
		// fragments once the looper has run.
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

	/**
	 * Runs last by name: a balance typed as $1234.50 must reach the server as 123450 cents,
	 * nothing lost past the thousands.
	 */
	@Test
	public void gPersonalCardsBalanceOfAThousandDollarsOrMoreIsSentInFull() throws Exception {
		AddPersonalCardActivity add = acmeCardForm();
		((EditText) add.findViewById(R.id.balance_input)).setText("$1234.50");
		((EditText) add.findViewById(R.id.number_input)).setText("6011333344445555");
		ShadowLooper.idleMainLooper();
		shadowOf(add).clickMenuItem(R.id.menu_add_card);
		waitFor(add::isFinishing);
		Card added = null;
		// Found on the server by the last four digits of the number typed.
		for (Card card : serverCards()) if ("5555".equals(card.getLastDigits())) added = card;
		assertEquals(123450, added.getBalance().getCurrentValue());
	}

	private static final String ACME = "98b58b59-b32e-594b-ae99-231cc6a7a73c";

	/** The user's cards as the server has them now, read through the app's CardApi. */
	private static List<Card> serverCards() {
		// The user's link comes from the session, so this needs a logged-in session; 50 per page
		// covers every card these tests create.
		String user = SessionStore.getSession().getLinks().getLink("user").getHref();
		Map<String, String> query = new HashMap<>();
		query.put("per_page", "50");
		return ServiceLocator.getInstance().getRestClient().create(CardApi.class).getCards(user, query).blockingFirst().body().get();
	}

	/**
	 * Returns null when the server no longer has the id, which the delete check in test e relies
	 * on.
	 */
	private static Card serverCard(String id) {
		for (Card card : serverCards()) if (card.getId().equals(id)) return card;
		return null;
	}

	/**
	 * Looks in CardManager's cache, not on the server, and returns the first card with exactly
	 * this balance in cents, or null.
	 */
	private static Card cardWith(int balance) {
		for (Card card : CardManager.getInstance().getCachedCards()) if (card.getBalance().getCurrentValue() == balance) return card;
		return null;
	}

	/**
	 * Texts of a view tree, each followed by a bar, so a check such as $37.50| matches a text that
	 * ends there and not a longer one such as $37.500.
	 */
	private static String texts(View view) {
		if (view instanceof TextView) return ((TextView) view).getText() + "|";
		StringBuilder all = new StringBuilder();
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) all.append(texts(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString();
	}

	/**
	 * Returns the first fragment of the type whose menu is visible, passing over held fragments
	 * with their menu hidden; null when none.
	 */
	private static <T> T find(List<Fragment> fragments, Class<T> type) {
		for (Fragment f : fragments) if (type.isInstance(f) && f.isMenuVisible()) return type.cast(f);
		return null;
	}

	/**
	 * A RecyclerView binds rows only once laid out; measuring at 1080 by 1920 and laying out gives
	 * it holders, so findViewHolderForAdapterPosition finds the row instead of null.
	 */
	private static void click(RecyclerView list, int position) {
		list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 1080, 1920);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
	}

	/** Logged in, the wallet's add button opens the card form, and Acme is chosen in its brand search. */
	private AddPersonalCardActivity acmeCardForm() throws Exception {
		logIn();
		TabActivity tabs = walletTab();
		tabs.findViewById(R.id.add_button).performClick();
		// The add button's start is read through started() and the card form built from it.
		AddPersonalCardActivity add = Robolectric.buildActivity(AddPersonalCardActivity.class, started(tabs)).setup().get();
		ShadowLooper.idleMainLooper();
		BrandSearchFragment search = null;
		for (Fragment f : add.getSupportFragmentManager().getFragments()) if (f instanceof BrandSearchFragment) search = (BrandSearchFragment) f;
		// Chooses Acme as if picked in the search, the brand whose id the terms check in test e
		// finds in the link.
		search.onBrandClicked("Acme Market", ACME);
		// Waits until the number field exists and is visible, the sign that the form for the
		// chosen brand is in place.
		waitFor(() -> add.findViewById(R.id.number_layout) != null && add.findViewById(R.id.number_layout).getVisibility() == View.VISIBLE);
		return add;
	}

	/**
	 * Idles first so queued starts happen, then prefers the activity's own started intent and
	 * falls back to the application's; each read takes the intent off its queue.
	 */
	private Intent started(Activity activity) {
		ShadowLooper.idleMainLooper();
		Intent next = shadowOf(activity).getNextStartedActivity();
		return next != null ? next : shadowOf(app).getNextStartedActivity();
	}

	/**
	 * Controller of the latest details screen openCard built, kept so a test can drive that screen
	 * through to destroy.
	 */
	private ActivityController<WalletCardDetailsActivity> shown;

	/** Taps the card with this balance in the Wallet tab and opens its details. */
	private WalletCardDetailsActivity openCard(int balance) throws InterruptedException {
		TabActivity tabs = walletTab();
		RecyclerView list = tabs.findViewById(R.id.rv_wallet_cards);
		// Waits for at least two rows, the cards the wallet holds when these tests open one.
		waitFor(() -> rows(list).size() >= 2);
		WalletCardAdapter adapter = (WalletCardAdapter) list.getAdapter();
		for (int i = 0; i < adapter.getItemCount(); i++) {
			// Clicks the row whose balance in cents matches; with no match nothing is clicked and
			// started() finds no intent.
			if (adapter.getItem(i) instanceof CardItem && ((CardItem) adapter.getItem(i)).getCard().getBalance().getCurrentValue() == balance) click(list, i);
		}
		// Builds the details screen from the intent the row click started.
		shown = Robolectric.buildActivity(WalletCardDetailsActivity.class, started(tabs)).setup();
		ShadowLooper.idleMainLooper();
		return shown.get();
	}

	private static WalletCardDetailsFragment page(WalletCardDetailsActivity details) {
		return find(details.getSupportFragmentManager().getFragments(), WalletCardDetailsFragment.class);
	}

	/** The card action sheet, from the details screen's menu. */
	private static View actions(WalletCardDetailsActivity details) {
		// The menu item opens the action sheet as a child fragment of the visible details page,
		// not of the activity, so it is searched there.
		shadowOf(details).clickMenuItem(R.id.action_brand_more_details);
		ShadowLooper.idleMainLooper();
		for (Fragment f : page(details).getChildFragmentManager().getFragments()) {
			if (f instanceof CardActionSheetFragment) return f.requireView();
		}
		return null;
	}

	/**
	 * Idles so a just-shown dialog fragment is attached, then returns the view of the first
	 * fragment of the type in the activity's manager, or null.
	 */
	private static View dialog(Activity activity, Class<?> type) {
		ShadowLooper.idleMainLooper();
		for (Fragment f : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) return f.requireView();
		}
		return null;
	}

	/**
	 * The 3750 card shows $37.50 and its update-time text, each as a whole text.
	 */
	@Test
	public void bDetailsShowTheBalanceAndUpdateTime() throws Exception {
		logIn();
		WalletCardDetailsActivity details = openCard(3750);
		String shown = texts(page(details).requireView());
		assertTrue(shown, shown.contains("$37.50|"));
		assertTrue(shown, shown.contains("Updated Nov 20, 2026|"));
	}

	/**
	 * Use card opens the redemption sheet; its page shows the grouped number and the PIN, draws a
	 * barcode, and the first detail row's copy button puts the number on the clipboard without
	 * spaces.
	 */
	@Test
	public void cRedeemShowsTheNumberPinAndBarcodeAndCopiesTheNumber() throws Exception {
		logIn();
		WalletCardDetailsActivity details = openCard(3750);
		details.findViewById(R.id.btn_use_card).performClick();
		ShadowLooper.idleMainLooper();
		CardRedemptionSheet sheet = null;
		for (Fragment f : details.getSupportFragmentManager().getFragments()) if (f instanceof CardRedemptionSheet) sheet = (CardRedemptionSheet) f;
		CardRedemptionFragment redeem = find(sheet.getChildFragmentManager().getFragments(), CardRedemptionFragment.class);
		String shown = texts(redeem.requireView());
		assertTrue(shown, shown.contains("6011 0000 1234 5678|") && shown.contains("1234|"));
		assertNotNull(((ImageView) redeem.binding.barcodeImage).getDrawable());
		View copy = redeem.binding.detailsContainer.getChildAt(0).findViewById(R.id.copyButton);
		copy.performClick();
		ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("6011000012345678", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	/**
	 * Runs after d by name, so the 4950 card is the transfer's destination: it is renamed, its
	 * balance set to $20.00, its terms opened and an issue report tapped from one sheet, then
	 * deleted, each change checked in the cache and on the server.
	 */
	@Test
	public void eCardActionsRenameUpdateTheBalanceOpenTheTermsAndDelete() throws Exception {
		logIn();
		// A details page opened and left before: it is not bound again when its card changes below.
		openCard(4950).onBackPressed();
		shown.pause().stop().destroy();
		// Opened again fresh; the id is read from the cache, where the card still has 4950.
		WalletCardDetailsActivity details = openCard(4950);
		String id = cardWith(4950).getId();

		actions(details).findViewById(R.id.tv_edit_name).performClick();
		View rename = dialog(details, EditCardNameSheet.class);
		((EditText) rename.findViewById(R.id.et_card_name)).setText("Groceries");
		rename.findViewById(R.id.btn_save_card_name).performClick();
		// Waits for the cache first, then reads the server, so both must hold the new name.
		waitFor(() -> "Groceries".equals(CardManager.getInstance().findCard(id).get().getName()));
		assertEquals("Groceries", serverCard(id).getName());

		actions(details).findViewById(R.id.tv_enter_balance).performClick();
		// Enter balance leads through a choice dialog to the amount form, where $20.00 is saved as
		// 2000 cents.
		dialog(details, BalanceUpdateDialog.class).findViewById(R.id.txt_amount_left).performClick();
		View balance = dialog(details, BalanceDetailsDialog.class);
		((EditText) balance.findViewById(R.id.et_balance_amount)).setText("$20.00");
		balance.findViewById(R.id.btn_save_balance).performClick();
		waitFor(() -> CardManager.getInstance().findCard(id).get().getBalance().getCurrentValue() == 2000);
		assertEquals(2000, serverCard(id).getBalance().getCurrentValue());

		// One sheet serves the terms, report and delete taps below, without being reopened between
		// them.
		View sheet = actions(details);
		sheet.findViewById(R.id.tv_card_terms).performClick();
		Intent terms = started(details);
		assertEquals(BrandTermsActivity.class.getName(), terms.getComponent().getClassName());
		// The terms link ends with the card's brand id, Acme's, followed by card_type_terms.
		assertTrue(terms.getStringExtra("EXTRA_BRAND_TERMS_URL").endsWith(ACME + "/card_type_terms"));
		sheet.findViewById(R.id.tv_report_issue).performClick();

		sheet.findViewById(R.id.tv_delete).performClick();
		// Deleting closes the details screen; the card must then be gone both from the server and
		// from the cache.
		waitFor(details::isFinishing);
		assertEquals(null, serverCard(id));
		assertFalse(CardManager.getInstance().findCard(id).isPresent());
	}

	/**
	 * Moves the 3750 card's balance to the first card offered as a destination, which must reach
	 * 4950 while the source drops to 0; then a transfer forced from the emptied card is refused.
	 */
	@Test
	public void dTransferMovesTheBalanceToTheChosenCardAndAnEmptyCardHasNoneToMove() throws Exception {
		logIn();
		WalletCardDetailsActivity details = openCard(3750);
		String source = cardWith(3750).getId();
		actions(details).findViewById(R.id.tv_transfer_balance).performClick();
		CardTransferBalanceActivity transfer = Robolectric.buildActivity(CardTransferBalanceActivity.class, started(details)).setup().get();
		RecyclerView list = transfer.findViewById(R.id.recycler_view);
		String destination = null;
		// Stops at the first CardItem, skipping other row kinds, and clicks it; the click asks for
		// confirmation in a dialog.
		for (int i = 0; i < list.getAdapter().getItemCount() && destination == null; i++) {
			Object item = ((DestinationAdapter) list.getAdapter()).getItem(i);
			if (item instanceof CardItem) {
				destination = ((CardItem) item).getCard().getId();
				click(list, i);
			}
		}
		AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
		confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Confirming starts the details screen again; it is built so the checks below can open its
		// action sheet.
		WalletCardDetailsActivity after = Robolectric.buildActivity(WalletCardDetailsActivity.class, started(transfer)).setup().get();
		String to = destination;
		// destination is reassigned in the loop, so it is copied into a local the lambda can
		// capture.
		waitFor(() -> CardManager.getInstance().findCard(to).get().getBalance().getCurrentValue() == 4950);
		assertEquals(0, serverCard(source).getBalance().getCurrentValue());
		assertEquals(4950, serverCard(to).getBalance().getCurrentValue());
		assertEquals(0, CardManager.getInstance().findCard(source).get().getBalance().getCurrentValue());

		// The emptied card offers no transfer; one asked for anyway is refused with the server's message.
		assertEquals(View.GONE, actions(after).findViewById(R.id.tv_transfer_balance).getVisibility());
		Card empty = CardManager.getInstance().findCard(source).get();
		// A transfer from the empty card built by hand with a new confirm request id, reaching the
		// server although the sheet hides the action.
		BalanceTransfer again = new BalanceTransfer(BalanceTransfer.FROM_FLOW.CARD_DETAILS_VIEW, empty, CardManager.getInstance().findCard(to).get());
		again.setConfirmRequestId("again");
		WalletCardDetailsActivity.startWithTransfer(after, source, empty.getBrand().getId(), again);
		WalletCardDetailsActivity refused = Robolectric.buildActivity(WalletCardDetailsActivity.class, started(after)).setup().get();
		// The refusal is found as the server's message anywhere in the window's texts; the
		// use-card button stays enabled and the destination keeps 4950.
		waitFor(() -> texts(refused.getWindow().getDecorView()).contains("no balance to move"));
		assertTrue(refused.findViewById(R.id.btn_use_card).isEnabled());
		assertEquals(4950, serverCard(to).getBalance().getCurrentValue());
	}

	/**
	 * The Acme form asks for a CSC and not a UPC, and the add action stays disabled until the
	 * number is filled in after the balance.
	 */
	@Test
	public void fPersonalCardIsAddedFromTheBrandsFormAndAnEmptyRequiredFieldIsRefused() throws Exception {
		AddPersonalCardActivity add = acmeCardForm();
		assertEquals(View.VISIBLE, add.findViewById(R.id.csc_layout).getVisibility());
		assertEquals(View.GONE, add.findViewById(R.id.upc_layout).getVisibility());

		Toolbar toolbar = add.findViewById(R.id.toolbar);
		((EditText) add.findViewById(R.id.balance_input)).setText("$25.00");
		ShadowLooper.idleMainLooper();
		assertFalse(toolbar.getMenu().findItem(R.id.menu_add_card).isEnabled());
		((EditText) add.findViewById(R.id.number_input)).setText("6011222233334444");
		ShadowLooper.idleMainLooper();
		assertTrue(toolbar.getMenu().findItem(R.id.menu_add_card).isEnabled());

		// Counted on the server before and after, so exactly one card must be added.
		int before = serverCards().size();
		shadowOf(add).clickMenuItem(R.id.menu_add_card);
		waitFor(add::isFinishing);
		assertEquals(before + 1, serverCards().size());
		boolean inWallet = false;
		for (Card card : CardManager.getInstance().getCachedCards()) inWallet |= "4444".equals(card.getLastDigits());
		assertTrue(inWallet);
		// Added from the search, it goes on to the new card's details, with the offer to move a balance to it.
		Intent details = started(add);
		assertEquals(WalletCardDetailsActivity.class.getName(), details.getComponent().getClassName());
		// The extra names the new card, whose last digits match the number typed, and the transfer
		// extra marks the added-card flow.
		assertEquals("4444", CardManager.getInstance().findCard(details.getStringExtra("EXTRA_CARD_ID")).get().getLastDigits());
		assertEquals(BalanceTransfer.FROM_FLOW.ADDED_PERSONAL_CARD, ((BalanceTransfer) details.getSerializableExtra("EXTRA_TRANSFER_CARD")).getFlow());
	}
}
