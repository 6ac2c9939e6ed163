/*
 * Receipt screen shown after an instant order. The static starters pack the order, its issued
 * card, the config and the denomination into intent extras. createViewModel unpacks them into
 * fields and builds the view model, and onCreate picks a fragment by order status: completed
 * orders get the card redemption fragment, a title announcement and an analytics view, and any
 * other status gets the pending redemption fragment. Back press is always intercepted to open the
 * tab screen, and the fragment container slides in after onCreate.
 */
package com.dorronor.andraise.exact;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.merchantpage.BrandTermsActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.wallet.model.Card;

import app.sdk.ActivityExactRedemptionBinding;
import app.sdk.AnalyticsPageView;
import app.sdk.CardRedemptionFragment;
import app.sdk.DeviceUtils;
import app.sdk.ExactRedemptionView;
import app.sdk.PendingRedemptionFragment;
import app.sdk.StringUtils;
import app.sdk.ViewModelBase;

public class ExactRedemptionActivity extends BaseViewModelActivity implements ExactRedemptionView {
  private ActivityExactRedemptionBinding binding;
  private ViewModelBase viewModel;
  private Card card;
  private int denomination;
  private InstantOrder order;
  private InstantConfig config;

  /**
   * order must be non-null because its issued card is read here and stored as its own extra next
   * to the order.
   */
  public static Intent createIntent(Context context, InstantOrder order, InstantConfig config, int denomination) {
    Intent intent = new Intent(context, ExactRedemptionActivity.class);
    intent.putExtra("EXTRA_INSTANT_ORDER", order);
    intent.putExtra("EXTRA_INSTANT_CARD", order.getIssuedCard());
    intent.putExtra("EXTRA_INSTANT_CONFIG", config);
    intent.putExtra("EXTRA_INSTANT_DENOM", denomination);
    return intent;
  }

  /**
   * For callers that built the intent themselves, for example through createIntent; it applies the
   * same enter transition as startRedemption.
   */
  public static void startWithIntent(Context context, Intent intent) {
    context.startActivity(intent);
    BaseActivity.Transitions.overrideEnterTransition(context, ExactRedemptionActivity.class);
  }

  public static void startRedemption(Context context, InstantOrder order, InstantConfig config, int denomination) {
    context.startActivity(createIntent(context, order, config, denomination));
    BaseActivity.Transitions.overrideEnterTransition(context, ExactRedemptionActivity.class);
  }

  /**
   * Copies every extra into the fields that onCreate and getPendingGtmEvent read later. A missing
   * denomination defaults to 0, and a null order gives zero cash back.
   */
  @Override protected IViewModel createViewModel() {
    card = (Card)getIntent().getSerializableExtra("EXTRA_INSTANT_CARD");
    config = (InstantConfig)getIntent().getSerializableExtra("EXTRA_INSTANT_CONFIG");
    denomination = getIntent().getIntExtra("EXTRA_INSTANT_DENOM", 0);
    order = (InstantOrder)getIntent().getSerializableExtra("EXTRA_INSTANT_ORDER");
    int cashBack = (order != null) ? order.getMeta().getCashBack() : 0;
    viewModel = new ViewModelBase(this, this, card, config, denomination, cashBack);
    return viewModel;
  }

  @Override public void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_exact_redemption);
    binding.setViewModel(viewModel);
    viewModel.init();


    // Completed orders show the issued card.
    if (order.getStatusEnum() == Order.Status.COMPLETE) {
      // Unlike createViewModel, this status check needs a non-null order.
      CardRedemptionFragment fragment =
          CardRedemptionFragment.newInstance(card, false, true, false);
      getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commit();
      setTitle(viewModel.getRedemptionTitle(this));
      // The title is read immediately, so the announcement speaks the redemption title set just
      // above, even though the brand title replaces it afterwards.
      DeviceUtils.announceDelayed(binding.getRoot(), getTitle().toString());
      initAnalyticsView();
    } else {
      // Add redemption fragment if pending.
      PendingRedemptionFragment fragment = PendingRedemptionFragment.newInstance(order, config, denomination);
      getSupportFragmentManager().beginTransaction().replace(binding.fragmentContainer.getId(), fragment).commit();
    }

    // Runs after both branches, so the brand title is the one left on screen.
    setTitle(getString(R.string.instant_redeem_title, config.getBrandName()));
    scheduleSlideUp();
  }

  @Override public boolean shouldHideSystemUi() {
    // Hides system UI unless the forced flag is set, which is the same as returning the flag's
    // negation.
    return RaisePlaces.getForcedFlag(false) ? false : true;
  }

  private void initAnalyticsView() {
    // Starts as null, so if reading the extra throws, the analytics view gets a null screen name.
    String pendingRedemptionScreenName = null;
    try {
      pendingRedemptionScreenName =
          (getIntent().hasExtra("EXTRA_ANALYTICS_EXPERIENCE"))
              ? getIntent().getStringExtra("EXTRA_ANALYTICS_EXPERIENCE")
              : "exact-pay";

    } catch (Exception ex) {
      ex.printStackTrace();
    }

    AnalyticsPageView analyticsView =
        new AnalyticsPageView(order, config, denomination,
            new View.OnClickListener() {
              @Override public void onClick(View view) {

              }
            }, "exact-pay", pendingRedemptionScreenName);
    analyticsView.init();
  }

  @Override public void close() {
    // Going through onBackPressed lets closing reach the back handling above instead of just
    // finishing.
    onBackPressed();
  }

  /**
   * Always opens the tab screen, with the rate-app prompt when the view model asks for it, then
   * finishes and returns true, so this receipt never goes through normal back navigation.
   */
  @Override protected boolean shouldBlockBackPress() {
    if (viewModel.shouldShowRateApp()) {
      TabActivity.launchWithRateApp(this);
    } else {
      startActivity(TabActivity.createDefaultTabIntent(this));
    }
    finish();
    return true;
  }

  public void onInfoIconClicked(View v) {
    viewModel.onInfoClicked();
  }

  @Override public void openBrandTerms(String title, String content, String brandImageUrl) {
    BrandTermsActivity.start(this, title, content, brandImageUrl);
  }

  @Override protected GTMEvent getPendingGtmEvent() {
    Bundle extras = new Bundle();
    // With a card, the event carries the brand and listing ids plus the current balance converted
    // to a double. Without one, a separate pending event name is returned with null extras.
    if (card != null) {
      extras.putString("brand_name", card.getName());
      extras.putString("brand_uuid", card.getBrand().getId(false));
      extras.putString("card_listing_uuid", card.getId(false));
      extras.putDouble("card_listing_value", StringUtils.toDouble(card.getBalance().getCurrentValue()));
      GTMEvent event = new GTMEvent("view_exact_receipt_screen", extras);
      return event;
    }
    return new GTMEvent("view_exact_receipt_screen_pending_status", null);
  }

  public String getExperienceName() {
    // Same value as the analytics fallback screen name.
    return "exact-pay";
  }

  private void scheduleSlideUp() {
    new Handler().post(() ->
        showWithSlideUp());
  }

  /**
   * Unlike amount entry, the fragment container itself is the view that slides up here.
   */
  private void showWithSlideUp() {
    binding.fragmentContainer.setVisibility(View.VISIBLE);
    if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
      binding.fragmentContainer.startAnimation(animation);
    }
  }
}
