/*
 * Shows the shopping cart as a list, with an optional header of stacked card images and a footer
 * for credits and terms, and drives checkout through a CartViewModel. The view model calls back
 * into this CartView: showCart builds the header, footer and adapter, updateProgress and
 * onEditModeChanged restyle the toolbar and progress bar, and onOrderSuccess shows the receipt.
 * User actions from menus, dialogs, the adapter and layout click handlers are forwarded to the
 * view model. Edit (pick) mode hides the menu and footer, recolours the toolbar and turns back
 * presses into leaving edit mode.
 */
package com.dorronor.andraise.cart;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.cart.model.Address;
import com.dorronor.andraise.cart.payment.SelectPaymentActivity;
import com.dorronor.andraise.login.EnterPasscodeActivity;
import com.dorronor.andraise.merchantpage.BrandTermsActivity;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.util.List;

import app.sdk.ActivityCartBinding;
import app.sdk.ApiManager;
import app.sdk.Analytics;
import app.sdk.AppInstance;
import app.sdk.CartAdapter;
import app.sdk.CartFooterBinding;
import app.sdk.CartHeaderBinding;
import app.sdk.CartRepository;
import app.sdk.CartView;
import app.sdk.CartViewModel;
import app.sdk.ImageLoader;
import app.sdk.ItemConsumer;
import app.sdk.MiniCartPresenter;
import app.sdk.PromoCodeDialog;
import app.sdk.ReceiptDialogFragment;
import app.sdk.ResourceUtils;
import app.sdk.ListStream;
import app.sdk.SessionStore;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;
import app.sdk.UiHelper;

public class CartActivity extends RaisePaymentActivity implements CartView, PromoCodeDialog.Listener, CartAdapter.Listener {
    /**
     * Extra key whose presence marks a launch from the cart notification; onResume tracks it and
     * then removes it.
     */
    private static String launchedFromCartHudExtra = "EXTRA_LAUNCHED_FROM_CART_HUD";

    private ActivityCartBinding cartBinding;
    private CartHeaderBinding headerBinding;
    private CartFooterBinding footerBinding;
    private CartAdapter adapter;

    /**
     * Card image size, plus the vertical offset added per image when stacking header images; read
     * once when the activity is constructed.
     */
    private final float cardImgWidth = ResourceUtils.getDimension(R.dimen.card_img_width);
    private final float cardImgHeight = ResourceUtils.getDimension(R.dimen.card_img_height);
    private final float cardImgStackedPadding = ResourceUtils.getDimension(R.dimen.card_img_stacked_padding);

    /**
     * White colour and tint used to override the theme's colours on the edit-mode toolbar.
     */
    private int whiteColor = ResourceUtils.getColor(R.color.white);
    private ColorStateList whiteTint = ColorStateList.valueOf(whiteColor);

    /**
     * Adds the cart-notification flag to the plain intent; unlike start, it only builds the intent
     * and launches nothing.
     */
    public static Intent createIntentWithLaunchFlag(Context context, boolean launchedFromCartHud) {
        Intent intent = createIntent(context);
        intent.putExtra(launchedFromCartHudExtra, launchedFromCartHud);
        return intent;
    }

    public static void start(Context context) {
        context.startActivity(createIntent(context));
        Transitions.overrideEnterTransition(context, CartActivity.class);
    }

    /**
     * In edit mode the toolbar background becomes the edit colour, so with the NORMAL theme the
     * subtitle and progress tint switch to white; any other theme keeps its own text colour and
     * tint.
     */
    private void applyToolbarState(MiniCartPresenter.MiniCartTheme theme) {
        int color = theme.getTextColor();
        ColorStateList tint = theme.getTintList();

        if (cartViewModel.isEditing() && theme == MiniCartPresenter.MiniCartTheme.NORMAL) {
            color = whiteColor;
            tint = whiteTint;
        }

        cartBinding.toolbar.setSubtitleTextColor(color);
        cartBinding.progressBar.setSupportProgressTintList(tint);
    }

    /**
     * Runs once: later calls return early because footerBinding is kept. setupTermsText reads
     * footerBinding, so it must come after the inflate; the footer is added as a non-selectable
     * list item.
     */
    private void setupCreditsFooter() {
        if (footerBinding != null) return;
        footerBinding = CartFooterBinding.inflate(getLayoutInflater());
        footerBinding.setViewModel(cartViewModel);
        footerBinding.setCreditsFormatter(new AmountFormatter() {
            @Override
            public String formatAmount(double amount) {
                return StringUtils.getString(R.string.available_credits_label, StringUtils.formatCredits(amount));
            }
        });
        setupTermsText();
        cartBinding.listView.addFooterView(footerBinding.getRoot(), null, false);
    }

    /**
     * showHeader is false, so the header is removed. headerBinding is cleared, and a later call
     * inflates and adds it again.
     */
    private void updateHeader(final List<Listing> listings, boolean showHeader, double totalSavings) {
        if (!showHeader) {
            if (headerBinding != null) cartBinding.listView.removeHeaderView(headerBinding.getRoot());
            headerBinding = null;
            return;
        }

        // The header view and its collapse listener are created once and reused across calls until
        // the header is hidden.
        if (headerBinding == null) {
            headerBinding = CartHeaderBinding.inflate(getLayoutInflater());
            cartBinding.listView.addHeaderView(headerBinding.getRoot(), null, false);
            headerBinding.collapseButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cartViewModel.collapseView();
                }
            });
        }

        // Old images are cleared first so repeated calls don't pile up duplicate views.
        headerBinding.cardImagesContainer.removeAllViews();

        // Stack at most four card images, each shifted down by the stacked padding
        ListStream.of(listings)
                .limit(4L)
                .forEach(new ItemConsumer<Listing>() {

                    // Offset grows per image: with a stacked padding of 8, the four images get top
                    // margins of 0, 8, 16 and 24.
                    int offset = 0;

                    @Override
                    public void accept(Listing listing) {
                        ImageView iv = new ImageView(CartActivity.this);
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                (int) cardImgWidth, (int) cardImgHeight);
                        params.topMargin = offset;
                        iv.setLayoutParams(params);
                        headerBinding.cardImagesContainer.addView(iv);
                        ImageLoader.with(CartActivity.this).load(listing.getIconUrl())
                                .into(iv);
                        offset += (int) cardImgStackedPadding;
                    }
                });

        // The count uses the full list size, so five listings show five even though only four
        // images are drawn.
        headerBinding.numCardsText.setText(StringUtils.getString(R.string.num_cards_label, listings.size()));
        headerBinding.totalSavingsText.setText(StringUtils.getString(R.string.total_savings_label, StringUtils.formatSavings(totalSavings)));
    }

    private void setupTermsText() {
        String termsLink = getString(R.string.terms_link_label);
        String termsMsg = getString(R.string.terms_label, termsLink);
        // terms_label must contain the link text; otherwise indexOf returns -1 and setSpan throws.
        int startIndex = termsMsg.indexOf(termsLink);
        int endIndex = startIndex + termsLink.length();

        SpannableStringBuilder spannableStringBuilder =
                new SpannableStringBuilder(termsMsg);
        // The span only marks the link: a tap on the text opens the terms through the layout's
        // onTermsClicked.
        ClickableSpan urlSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        spannableStringBuilder.setSpan(urlSpan,
                startIndex,
                endIndex,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // A transparent highlight avoids a coloured box on tap, and LinkMovementMethod is what
        // lets the span receive touches at all.
        footerBinding.termsText.setHighlightColor(Color.TRANSPARENT);
        footerBinding.termsText.setMovementMethod(LinkMovementMethod.getInstance());
        footerBinding.termsText.setText(spannableStringBuilder);
    }

    private void updateTitleForSelection(int selected) {
        // A count of 0 gives the no-selection label and 1 the singular label; any other count,
        // e.g. 3, gives the plural label formatted with that count.
        String message = selected == 0 ?
                getString(R.string.no_cards_selected_label) : selected == 1 ?
                getString(R.string.one_card_selected) : getString(R.string.multiple_cards_selected, selected);
        getSupportActionBar().setTitle(message);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cartBinding = DataBindingUtil.setContentView(this, R.layout.activity_cart);
        bindCheckoutButton(cartBinding.checkoutButton);
        binding.setViewModel(cartViewModel);

        UiHelper.applyStatusBarStyle(getWindow(), cartBinding.toolbar);
        setSupportActionBar(cartBinding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_arrow_downward);
        cartBinding.setViewModel(cartViewModel);
        // init is called only after cartBinding and the action bar are set up, because the
        // CartView callbacks below read them.
        cartViewModel.init();

        applyDisplayCutoutMargin(cartBinding.toolbar);
    }

    @Override
    public void requestPasscode() {
        // The passcode screen opens only while a session exists; without one, the request is
        // ignored.
        if (SessionStore.INSTANCE.getCurrentSession() != null) {
            EnterPasscodeActivity.launchForResult(this, false, true);
        }
    }

    @Override
    public void showPromoCodeDialog() {
        PromoCodeDialog.newInstance().show(getSupportFragmentManager(), PromoCodeDialog.class.getName());
    }

    @Override
    public void openPaymentSelection() {
        SelectPaymentActivity.startForResult(this, this, cartViewModel.getPaymentSelection());
    }

    @Override
    public void onPromoCodeEntered(String promoCode) {
        cartViewModel.applyPromoCode(promoCode);
    }

    @Override
    public void onPromoError(String errorMessage) {
        // removePromo runs both from the button and from the dismiss listener, so leaving by a
        // back press or an outside tap also drops the failed promo.
        Dialog dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.promo_error_title))
                .setMessage(errorMessage)
                .setPositiveButton(getString(R.string.promo_error_confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        cartViewModel.removePromo();
                    }
                }).create();
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                cartViewModel.removePromo();
            }
        });
        dialog.show();
    }

    @Override
    public void showCart(List<Listing> listings, boolean isEditing, double totalSavings) {
        setupListeners();
        // The header appears only while editing, because isEditing is passed as showHeader.
        updateHeader(listings, isEditing, totalSavings);
        setupCreditsFooter();

        // The adapter is created on the first call only; later calls just swap its listings.
        if (adapter == null) {
            adapter = new CartAdapter(CartActivity.this, null, this);
            cartBinding.listView.setAdapter(adapter);
        }

        adapter.setListings(isEditing ? null : listings);
    }

    @Override
    public void updateProgress(int progress, MiniCartPresenter.MiniCartTheme theme, String progressMessage) {
        applyToolbarState(theme);

        cartBinding.progressBar.setProgress(progress);
        cartBinding.toolbar.setSubtitle(progressMessage);
        // The content description joins the title and a spoken form of the progress message for
        // screen readers.
        cartBinding.toolbar.setContentDescription(cartBinding.toolbar.getTitle() + " " + StringUtils.toSpokenText(progressMessage));
    }

    @Override
    public void onListingSelected(Listing listing) {
        cartViewModel.toggleSelection(listing);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_cart, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_empty_cart:
                cartViewModel.removeAllFromCart();
                return true;
            case R.id.menu_remove_cards:
                cartViewModel.setEditMode(true);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Returning false while editing hides the options menu. onEditModeChanged invalidates the
        // menu so that this check runs again whenever the mode flips.
        return !cartViewModel.isEditing() && super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onEditModeChanged(boolean isPickMode, MiniCartPresenter.MiniCartTheme theme) {
        supportInvalidateOptionsMenu();

        cartBinding.toolbar.setBackgroundColor(isPickMode ?
                ResourceUtils.getColor(R.color.edit_mode_toolbar_color) : ResourceUtils.getColor(R.color.white));
        cartBinding.toolbar.setTitleTextColor(isPickMode ?
                ResourceUtils.getColor(R.color.white) : ResourceUtils.getColor(R.color.black));
        getSupportActionBar().setHomeAsUpIndicator(isPickMode ? R.drawable.ic_close_white : R.drawable.ic_arrow_downward);

        // footerBinding and adapter are created in showCart, so this callback expects showCart to
        // have run first.
        footerBinding.getRoot().setVisibility(isPickMode ? View.GONE : View.VISIBLE);

        cartBinding.progressBar.setBackgroundColor(isPickMode ?
                ResourceUtils.getColor(R.color.edit_mode_toolbar_color) : ResourceUtils.getColor(R.color.white));
        cartBinding.progressBar.setSupportProgressBackgroundTintList(
                ColorStateList.valueOf(isPickMode ?
                        ResourceUtils.getColor(R.color.edit_mode_toolbar_color) : ResourceUtils.getColor(R.color.white)));

        applyToolbarState(theme);

        // Entering pick mode starts the title at zero selected; leaving pick mode restores the
        // cart title.
        if (isPickMode) {
            resetSelectionTitle();
        } else {
            getSupportActionBar().setTitle(R.string.cart_title);
        }

        adapter.setEditMode(isPickMode);
    }

    @Override
    public void onSelectionChanged(int selected) {
        updateTitleForSelection(selected);
        // Redraws the rows so their selected state matches the view model after a toggle.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showCardTerms(Listing listing) {
        BrandTermsActivity.startWithCardTermsType(this, listing.getCardTypeTerms(),
                listing.getBrandName(), listing.getIconUrl(), listing.getCardType());
        cartViewModel.onCardTermsClick(listing.getCardTypeTerms());
    }

    @Override
    public void openShippingAddress(Address shippingAddress, boolean checkoutOnUpdatingShippingAddress) {
        AddShippingAddressActivity.startForResult(this, shippingAddress, checkoutOnUpdatingShippingAddress);
    }

    @Override
    public void exitCheckout() {

        // While the receipt dialog is showing, exit is skipped; the receipt's dismiss listener in
        // onOrderSuccess leaves the screen instead.
        if (getSupportFragmentManager().findFragmentByTag(ReceiptDialogFragment.class.getSimpleName()) == null) {
            super.exitCheckout();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        Intent intent = getIntent();
        if (intent != null && intent.hasExtra(launchedFromCartHudExtra)) {
            Analytics.getInstance().track(new GTMEvent("android_cart_notification"));
            // Removing the extra makes the event fire once per launch rather than on every resume.
            getIntent().removeExtra(launchedFromCartHudExtra);
        }
        cartViewModel.onResume();
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.FULL_CART;
    }

    @Override
    public void onOrderSuccess(final Order order) {
        ToastUtils.show("onOrderSuccess");
        final CartRepository repository = CartRepository.getInstance();
        // clearCartState is called with false here and with true only when the receipt is
        // dismissed. The receipt is built from getCartListings read after this first call.
        repository.clearCartState(false);

        DialogFragment receipt = ReceiptDialogFragment.newInstance(order, repository.getCartListings());
        receipt.show(getSupportFragmentManager(), ReceiptDialogFragment.class.getSimpleName());
        // show only schedules the fragment transaction. Executing it now creates the dialog, so
        // getDialog below does not return null.
        getSupportFragmentManager().executePendingTransactions();

        receipt.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // Once the receipt closes, the cart is cleared with true. The tab screen then
                // opens with the rate-app prompt when location service is ready, and this screen
                // closes.
                CartRepository.getInstance().clearCartState(true);
                if (cartViewModel.isLocationServiceReady(CartActivity.this)) {
                    TabActivity.launchWithRateApp(CartActivity.this);
                }
                onBackPressed();
            }
        });
        cartViewModel.trackOrderRender(order);
    }

    private void resetSelectionTitle() {
        updateTitleForSelection(0);
    }

    @Override
    protected boolean shouldBlockBackPress() {
        // A back press in edit mode leaves edit mode and is consumed instead of closing the cart.
        if (cartViewModel.isEditing()) {
            cartViewModel.setEditMode(false);
            return true;
        }
        return false;
    }

    @Override
    protected boolean isCustomExitTransition() {
        return true;
    }

    @Override
    protected IViewModel createViewModel() {
        // Stores the view model in cartViewModel, which every other method here reads, before
        // handing it to the base class.
        cartViewModel = new CartViewModel(CartActivity.this, CartActivity.this,
                CartRepository.getInstance(), AppInstance.getInstance(), ApiManager.getInstance());
        return cartViewModel;
    }

    /**
     * Public with a View parameter so the layout can bind it by name; renaming it breaks that
     * click.
     */
    public void onTermsClicked(View view) {
        cartViewModel.onTermsClick();
    }

    /**
     * Confirming removes the code the view model currently holds; Cancel just closes the dialog.
     */
    public void onPromoCancelled(View view) {
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.promo_remove_message))
                .setPositiveButton(getString(R.string.promo_remove_cta), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cartViewModel.removePromoCode(cartViewModel.getPromoCode());
                    }
                })
                .setNegativeButton(getString(R.string.cancel), null)
                .create()
                .show();
    }

    @Override
    public void onPromoDialogCancelled() {
        // no-op
    }

    /**
     * Plain intent with no extras; start and createIntentWithLaunchFlag both build on it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, CartActivity.class);
    }
}
