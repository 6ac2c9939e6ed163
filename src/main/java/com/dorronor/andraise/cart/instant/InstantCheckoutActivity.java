/*
 * Runs the single-card instant checkout screen. The static start and createIntent methods pack the
 * config, denomination, card type and analytics experience into extras. createViewModel reads
 * those extras back to build the InstantCheckout view model, and onCreate binds the layout,
 * payment footer, terms text and gift section to it. The view model calls back through the
 * CheckoutView methods. showProgress and handleOrderAction share pendingDialog, so an exact-type
 * order result can go to a loading dialog that is still on screen. Other orders close progress and
 * show an order confirmation fragment.
 */
package com.dorronor.andraise.cart.instant;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.PopupMenu;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.cart.RaisePaymentActivity;
import com.dorronor.andraise.cart.instant.model.GiftDetails;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.cart.payment.SelectPaymentActivity;
import com.dorronor.andraise.exact.ExactRedemptionActivity;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.login.EnterPasscodeActivity;
import com.dorronor.andraise.merchantpage.BrandTermsActivity;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.util.ClickifyUtil$ClickSpan;

import java.util.List;

import app.sdk.ActivityInstantCheckoutBinding;
import app.sdk.AppInstance;
import app.sdk.Analytics;
import app.sdk.BrandRepository2;
import app.sdk.CartRepository;
import app.sdk.CheckoutView;
import app.sdk.DateFormatter;
import app.sdk.DeepLink;
import app.sdk.InstantCheckout;
import app.sdk.LoadingDialogFragment;
import app.sdk.Logger3;
import app.sdk.MiniCartPresenter;
import app.sdk.OrderConfirmationFragment;
import app.sdk.RaisePayInstantManager;
import app.sdk.SessionStore;
import app.sdk.StringUtils3;
import app.sdk.UiHelper;
import app.sdk.DeviceUtils;

import org.joda.time.DateTime;

public class InstantCheckoutActivity extends RaisePaymentActivity implements CheckoutView {
    private static final String EXTRA_INSTANT_CONFIG = "EXTRA_INSTANT_CONFIG";
    private static final String EXTRA_INSTANT_DENOM = "EXTRA_INSTANT_DENOM";
    private static final String EXTRA_INSTANT_CARD_TYPE = "EXTRA_INSTANT_CARD_TYPE";
    private static final String EXTRA_ANALYTICS_EXPERIENCE = "EXTRA_ANALYTICS_EXPERIENCE";

    /**
     * Loading dialog that showProgress creates only when apply-cash is allowed; it is null
     * whenever none is showing, and handleOrderAction checks that before handing it a result.
     */
    private LoadingDialogFragment pendingDialog;
    /**
     * Layout binding set in onCreate; every view access in this class goes through it, so methods
     * that touch views need onCreate to have run first.
     */
    protected ActivityInstantCheckoutBinding binding2;
    /**
     * Denomination read from the launch extra, 0 when absent; it is passed to the view model, the
     * redemption and confirmation screens, and reported as total_value.
     */
    private int denom;
    /**
     * Config read from the launch extra in createViewModel; the terms, redemption and confirmation
     * paths read it later.
     */
    private InstantConfig instantConfig;

    /**
     * Builds the launch intent; these extra keys are the ones createViewModel and getCardType read
     * back, so a renamed key must change on both sides. The intent is passed through DeepLink, and
     * the result of its getIntent is what is returned.
     */
    public static Intent createIntent(Context context, InstantConfig instantConfig, int denom, String cardType, String analyticsExperience) {
        Intent intent = new Intent(context, InstantCheckoutActivity.class);
        intent.putExtra(EXTRA_INSTANT_CONFIG, instantConfig);
        intent.putExtra(EXTRA_INSTANT_DENOM, denom);
        intent.putExtra(EXTRA_INSTANT_CARD_TYPE, cardType);
        intent.putExtra(EXTRA_ANALYTICS_EXPERIENCE, analyticsExperience);
        return new DeepLink(intent).getIntent(context);
    }

    @Override
    public void onPromoError(String cardTypeId) { }

    @Override
    public void showPromoCodeDialog() { }

    @Override
    public void handleOrderAction(InstantOrder order, String cardTypeId) {
        // Card types "exact" and "exact-pay" go to the exact redemption screen; every other type
        // ends in the order confirmation dialog.
        if (cardTypeId.equals("exact") || cardTypeId.equals("exact-pay")) {
            Intent intent = ExactRedemptionActivity.createIntent(InstantCheckoutActivity.this, order, instantConfig, denom);
            // hand the intent to the loading dialog while it is visible
            if (pendingDialog != null && pendingDialog.isVisible()) {
                // The dialog receives whether the order status is COMPLETE together with the
                // prepared redemption intent, so it decides what follows; without a visible dialog
                // the redemption screen starts directly.
                pendingDialog.onCheckoutResult(order.getStatusEnum() == Order.Status.COMPLETE, intent);
            } else {
                ExactRedemptionActivity.startWithIntent(InstantCheckoutActivity.this, intent);
            }
        } else {
            postOrderConfirmation(order);
        }
    }

    @Override
    public void updateProgress(int errorRedirectActionId, MiniCartPresenter.MiniCartTheme errorTheme, String errorMsg) { }

    @Override public void onSelectionChanged(int itemCount) { }
    @Override public void openShippingAddress(Address address, boolean shouldCreditsAdjust) { }
    @Override public void onEditModeChanged(boolean paymentVisible, MiniCartPresenter.MiniCartTheme theme) { }
    @Override public void showCart(List<Listing> listings, boolean isExact, double exactDiscount) { }
    @Override
    public void requestPasscode() {
        // only prompt for the passcode when a session exists
        if (SessionStore.instance.getSession() != null) {
            EnterPasscodeActivity.launchForResult(this, false, true);
        }
    }

    @Override
    public void openPaymentSelection() {
        // Opens payment selection preloaded with the view model's current payment selection.
        SelectPaymentActivity.startForResult(this, this, cartViewModel.getPaymentSelection());
    }

    /**
     * The card type comes straight from the launch extra, so it is null if the activity was
     * started without one.
     */
    @Override public String getCardType() { return getIntent().getStringExtra(EXTRA_INSTANT_CARD_TYPE); }
    @Override public void exitCheckout() { super.exitCheckout(); }
    @Override public void onOrderSuccess(Order order) { }

    @Override
    public void scrollToGifts() {
        // Scrolls the gift section into view, using the section root's top offset within its
        // parent as the scroll position.
        binding2.scrollView.scrollTo(0, binding2.giftDetailsSection.getRoot().getTop());
        // move accessibility focus to the gifts section
        binding2.giftDetailsSection.getRoot().sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
    }
    
    @Override
    public void onBrandTermsClicked(String termsUrl, String brandName, String iconUrl) {
        String cardType = getCardType();
        // Only the exact card types log a terms-click analytics event, tagged as the exact
        // checkout page; the brand terms screen opens for every type.
        if (cardType.equals("exact") || cardType.equals("exact-pay")) {
            Bundle eventParams = new Bundle();
            eventParams.putString("current_page", "exact-checkout");
            Analytics.getInstance().logEvent("view_exact_terms_click", eventParams);
        }
        BrandTermsActivity.start(this, termsUrl, brandName, iconUrl);
    }

    @Override
    public void showProgress(boolean show) {
        // Any earlier pending dialog is dismissed on both show and hide, so at most one is tracked
        // at a time and showProgress(false) also clears it.
        super.showProgress(show);
        dismissPendingDialog();

        // The cast to InstantCheckout holds because createViewModel always builds that type.
        if (show && ((InstantCheckout) cartViewModel).isApplyCashAllowed()) {
            // show a blocking loading dialog
            pendingDialog = LoadingDialogFragment.newInstance();
            pendingDialog.show(getSupportFragmentManager(), LoadingDialogFragment.class.getSimpleName());
            // Committing the transaction at once adds the dialog before this method returns,
            // instead of on a later pass of the main loop.
            getSupportFragmentManager().executePendingTransactions();
        }
    }

    @Override
    protected IViewModel createViewModel() {
        // Fills denom and instantConfig as side effects; the terms, redemption and confirmation
        // paths read them later.
        denom = getIntent().getIntExtra(EXTRA_INSTANT_DENOM, 0);
        instantConfig = (InstantConfig) getIntent().getSerializableExtra(EXTRA_INSTANT_CONFIG);
        // Gift details are null when this extra is absent, and bindGiftDetails and
        // getPendingGtmEvent treat that as a non-gift purchase.
        GiftDetails giftDetails = (GiftDetails) getIntent().getSerializableExtra("GIFT_DETAILS");
        // The same analytics-experience extra goes both to the constructor and to setExperience
        // below.
        cartViewModel = new InstantCheckout(getBaseContext(), this, CartRepository.getInstance(), AppInstance.getInstance(), BrandRepository2.getInstance(), denom, instantConfig, getIntent().getStringExtra(InstantCheckoutActivity.EXTRA_ANALYTICS_EXPERIENCE), RaisePayInstantManager.getInstance());
        ((InstantCheckout) cartViewModel).setGiftDetails(giftDetails);
        ((InstantCheckout) cartViewModel).setExperience(getIntent().getStringExtra(InstantCheckoutActivity.EXTRA_ANALYTICS_EXPERIENCE));

        return cartViewModel;
    }

    /**
     * Opens the card type's terms URL with an empty brand name and icon, then reports the same URL
     * to the view model.
     */
    public void instantTermsClicked(View view) {
        String url = instantConfig.getCardTypeTerms();
        BrandTermsActivity.start(this, url, "", "");
        cartViewModel.onCardTermsClick(url);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Inflating the layout must come first, because every step after it in onCreate reads
        // binding2.
        binding2 = DataBindingUtil.setContentView(this, R.layout.activity_instant_checkout);

        bindCheckoutButton(binding2.paymentFooter);

        binding2.paymentFooter.setViewModel(cartViewModel);
        UiHelper.applyStatusBarStyle(getWindow(), binding2.toolbar);
        setSupportActionBar(binding2.toolbar);
        applyDisplayCutoutMargin(binding2.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_downward);
        // The bound layout shows balances as StringUtils3's money string followed by " balance
        // available".
        binding2.setAmountFormatter(new AmountFormatter() {
            @Override
            public String formatAmount(double amount) {
                return StringUtils3.formatMoney(amount) + " balance available";
            }
        });
        binding2.setInstantCheckout((InstantCheckout) cartViewModel);
        // init runs after the view model is attached to the binding and footer, and before the
        // listeners, terms text and gift section are set up; bindGiftDetails reads the gift
        // details stored in createViewModel.
        cartViewModel.init();
        setupListeners();
        setupTermsText();
        bindGiftDetails();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((InstantCheckout) cartViewModel).stopCheckout();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses and forgets the inherited progress dialog when the activity pauses;
        // pendingDialog is not touched here.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Each time the activity returns to the foreground it is passed to resumeCheckout; this pairs
     * with stopCheckout in onDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ((InstantCheckout) cartViewModel).resumeCheckout(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void dismissPendingDialog() {
        if (pendingDialog != null) {
            // dismissAllowingStateLoss does not throw when the activity's state has already been
            // saved, so showProgress can run late in the lifecycle.
            pendingDialog.dismissAllowingStateLoss();
            pendingDialog = null;
        }
    }

    private void onRaiseCashTermsClicked(View widget) {
        cartViewModel.onRaiseTermsClick();
    }

    private void onTermsOfUseClicked(View widget) {
        cartViewModel.onTermsClick();
    }

    private void onTermsAdaClicked(View widget) {
        showTermsMenu();
    }

    /**
     * Returns true for every item, unknown ids included, so the popup treats each click as
     * handled; unknown ids only log a warning.
     */
    private boolean onTermsMenuItemClicked(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.cash_terms_of_use_mnu:
                cartViewModel.onRaiseTermsClick();
                break;
            case R.id.terms_of_use_mnu:
                cartViewModel.onTermsClick();
                break;
            default:
                Logger3.warn("Developer: you didn't handle " + item.getItemId() + " from Instant makeAccessibleMenu");
                break;
        }
        return true;
    }

    private void bindGiftDetails() {
        // Without gift details nothing changes and the section stays as laid out. Otherwise the
        // recipient name, gift message and send date rows are each hidden with their labels when
        // empty, while the email and sender name are always set.
        GiftDetails giftDetails = ((InstantCheckout) cartViewModel).getGiftDetails();
        if (giftDetails != null) {
            if (StringUtils3.isNullOrEmpty(giftDetails.getRecipientName())) {
                binding2.giftDetailsSection.recipientNameLabel.setVisibility(View.GONE);
                binding2.giftDetailsSection.recipientName.setVisibility(View.GONE);
            } else {
                binding2.giftDetailsSection.recipientName.setText(giftDetails.getRecipientName());
            }
            binding2.giftDetailsSection.recipientEmail.setText(giftDetails.getRecipientEmail());
            if (StringUtils3.isNullOrEmpty(giftDetails.getGiftMessage())) {
                binding2.giftDetailsSection.giftMessageLabel.setVisibility(View.GONE);
                binding2.giftDetailsSection.giftMessage.setVisibility(View.GONE);
            } else {
                binding2.giftDetailsSection.giftMessage.setText(giftDetails.getGiftMessage());
            }
            binding2.giftDetailsSection.fromName.setText(giftDetails.getFromName());
            // The send-at string decides whether the date row shows, but the displayed text is
            // formatted from the separate millisecond value, which is not part of the JSON.
            if (!StringUtils3.isNullOrEmpty(giftDetails.getSendAtDateStr())) {
                binding2.giftDetailsSection.sendAtDate.setText(DateFormatter.format(new DateTime(giftDetails.getSendAtDateLong())));
            } else {
                binding2.giftDetailsSection.sendAtDateLabel.setVisibility(View.GONE);
                binding2.giftDetailsSection.sendAtDate.setVisibility(View.GONE);
            }
        }
    }

    private void showTermsMenu() {
        // Anchors the popup on the terms text view.
        PopupMenu popup = new PopupMenu(InstantCheckoutActivity.this, binding2.termsText);
        popup.inflate(R.menu.menu_terms_ada);
        popup.setOnMenuItemClickListener(this::onTermsMenuItemClicked);
        popup.show();
    }

    private void setupTermsText() {
        String termsRaiseLabel = getString(R.string.terms_raisecash_label);
        String termsLinkLabel = getString(R.string.terms_link_label);
        String termsText = getString(R.string.terms_label_required_approval, termsRaiseLabel, termsLinkLabel);
        // indexOf finds the first occurrence of each label in the formatted sentence. Both labels
        // must appear, or the -1 start would make setSpan fail. For example, a 12-character label
        // found at index 30 gives a span from 30 to 42.
        int termsLinkStart = termsText.indexOf(termsLinkLabel);
        int termsLinkEnd = termsLinkStart + termsLinkLabel.length();
        int termsRaiseStart = termsText.indexOf(termsRaiseLabel);
        int termsRaiseEnd = termsRaiseStart + termsRaiseLabel.length();

        SpannableStringBuilder ssb = new SpannableStringBuilder(termsText);
        ssb.setSpan(new ClickifyUtil$ClickSpan(termsRaiseLabel, this::onRaiseCashTermsClicked), termsRaiseStart, termsRaiseEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ClickifyUtil$ClickSpan(termsLinkLabel, this::onTermsOfUseClicked), termsLinkStart, termsLinkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // With accessibility on, the whole text view also gets a click listener, which opens a
        // popup holding both terms actions as menu items.
        if (DeviceUtils.isAccessibilityEnabled(this)) {
            // open the terms menu on click when accessibility is enabled
            binding2.termsText.setOnClickListener(this::onTermsAdaClicked);
        }


        // A transparent highlight hides the colored background LinkMovementMethod draws behind a
        // pressed link; the movement method is what routes taps on the text to the click spans.
        binding2.termsText.setHighlightColor(Color.TRANSPARENT);
        binding2.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        binding2.termsText.setText(ssb);
    }

    @Override
    protected GTMEvent getPendingGtmEvent() {
        // Quantity is always 1 and total_value is the denomination; the price, cash earned and
        // cash applied come from the view model. A gift with a non-empty send date gives "yes" for
        // both sending_as_gift and sending_as_scheduled_gift; with no gift details both are "no".
        Bundle params = new Bundle();
        final GiftDetails giftDetails = ((InstantCheckout) cartViewModel).getGiftDetails();
        params.putDouble("total_quantity", 1.0);
        params.putDouble("total_value", StringUtils3.toDouble(denom));
        params.putDouble("total_price", StringUtils3.toDouble(cartViewModel.getTotalPrice()));
        params.putDouble("raise_cash_earned", StringUtils3.toDouble(((InstantCheckout) cartViewModel).getCashBackAmount()));
        params.putDouble("raise_cash_applied", StringUtils3.toDouble(cartViewModel.getCreditsDiscount()));
        params.putString("sending_as_gift", giftDetails != null ? "yes" : "no");
        params.putString("sending_as_scheduled_gift", (giftDetails == null || StringUtils3.isNullOrEmpty(giftDetails.getSendAtDateStr())) ? "no" : "yes");
        return new GTMEvent("view_rp_checkout_screen", params);
    }

    /**
     * Starts the screen from any Context, using the intent built by createIntent.
     */
    public static void start(Context context, InstantConfig instantConfig, int denom, String cardType, String analyticsExperience) {
        Intent intent = createIntent(context, instantConfig, denom, cardType, analyticsExperience);
        context.startActivity(intent);
    }

    private void postOrderConfirmation(InstantOrder order) {
        // Runs on the UI thread because it changes views and fragments; showProgress(false) also
        // dismisses any pending dialog before the confirmation appears.
        runOnUiThread(()-> {
            showProgress(false);
            // Orders without a creation time are stamped with the current time before the
            // confirmation fragment receives them.
            if (order.getCreatedAt() == null) {
                order.setCreatedAt(new DateTime());
            }
            OrderConfirmationFragment orderConfirmationFragment = OrderConfirmationFragment.newInstance(order, instantConfig, denom, true);
            orderConfirmationFragment.show(getSupportFragmentManager(), "OrderConfirmation");
            // Commits at once, so the confirmation fragment is added before the runnable returns.
            getSupportFragmentManager().executePendingTransactions();
        });
    }

}
