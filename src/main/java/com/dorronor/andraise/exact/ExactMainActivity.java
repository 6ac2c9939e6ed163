/*
 * Screen where the user enters a payment amount on an on-screen keypad and submits it.
 * createViewModel builds ExactMainViewModel from the config id in the intent extra, and onCreate
 * binds it to the layout and calls init. The view model calls back through the ExactMainView
 * methods to load the config, enable submission and open checkout, brand terms or the merchant
 * page. Keypad presses edit the amount field directly. A CashBackTextWatcher, attached once the
 * config loads, is given the amount field and the limit and cash-back labels. A submit tap
 * converts the text to cents and passes it on only when the view model has enabled input.
 */
package com.dorronor.andraise.exact;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.instant.InstantCheckoutActivity;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.instant.model.VariableParams;
import com.dorronor.andraise.merchantpage.BrandTermsActivity;
import com.dorronor.andraise.merchantpage.UMPActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.widget.NumericKeyPadView;

import app.sdk.ActivityExactMainBinding;
import app.sdk.CashBackTextWatcher;
import app.sdk.DeviceUtils;
import app.sdk.ExactMainView;
import app.sdk.ExactMainViewModel;
import app.sdk.RaisePayInstantManager;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;

public class ExactMainActivity extends BaseViewModelActivity implements ExactMainView,
    NumericKeyPadView.KeyPressListener, CashBackTextWatcher.Listener {
  private ActivityExactMainBinding binding;
  private ExactMainViewModel viewModel;
  /**
   * Changed only by the view model through setVariableInputEnabled; it starts false, so taps made
   * before the view model allows them never submit.
   */
  private boolean variableInputEnabled = false;
  /**
   * Stays null until onInstantConfigLoaded runs, which is why onVariableInputClicked checks it
   * before asking for a validation error.
   */
  private CashBackTextWatcher cashBackWatcher;

  /**
   * Assigns the viewModel field that onCreate binds and initialises, so it must have run before
   * onCreate reaches setViewModel.
   */
  @Override protected IViewModel createViewModel() {
    // Without the extra the id is null and is passed to the view model unchecked.
    viewModel = new ExactMainViewModel(this, RaisePayInstantManager.getInstance(),
        getIntent().getStringExtra("EXTRA_INSTANT_CONFIG_ID"));
    return viewModel;
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_exact_main);
    binding.keyPad.setOnKeyPressListener(this);

    // Only queued here; the slide-up itself runs after onCreate returns.
    scheduleSlideUp();
    binding.setViewModel(viewModel);
    viewModel.init();
  }

  /**
   * Every key release is forwarded to the keypad view first, so hardware keys go through the same
   * handling as on-screen taps; the return value comes only from the default handling.
   */
  @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
    binding.keyPad.onKeyUp(keyCode, event);
    return super.onKeyUp(keyCode, event);
  }

  public void onInfoIconClicked(View v) {
    viewModel.onInfoClicked();
  }

  @Override public void openBrandTerms(String title, String content, String brandImageUrl) {
    BrandTermsActivity.start(this, title, content, brandImageUrl);
  }

  @Override
  public void openMerchantPage(String brandId, String brandName) {
    UMPActivity.start(this, brandId, brandName);
    // Finishing removes this screen, so backing out of the merchant page does not return to amount
    // entry.
    finish();
  }

  private String getInputText() {
    return binding.amountInput.getText().toString();
  }

  /**
   * Builds the watcher from the variable-amount minimum, maximum and increment plus the reward
   * percent. Auto formatting is off, values round to the increment, and errors stay hidden until
   * onVariableInputClicked asks for them.
   */
  private void setupCashBackInput(VariableParams variableParams, Double rewardPercent) {
    cashBackWatcher = new CashBackTextWatcher(this, this, binding.amountInput, binding.limitsLabel,
        binding.cashBackLabel, null, R.string.earn_cash_back_label_x,
        variableParams.getMinValue(),
        variableParams.getMaxValue(),
        variableParams.getIncrement(), rewardPercent, true);
    cashBackWatcher.setSummaryText(R.string.you_will_earn_x_in_raise_cash);

    cashBackWatcher.setAutoFormat(false);
    cashBackWatcher.setRoundToIncrement(true);
    cashBackWatcher.setShowErrors(false);
    binding.amountInput.addTextChangedListener(cashBackWatcher);
  }

  /**
   * The argument is stored under the same extra key that createViewModel reads as the config id.
   */
  public static void start(Context context, String brandPoolId) {
    context.startActivity(createIntent(context, brandPoolId));
  }

  private static Intent createIntent(Context context, String brandId) {
    Intent intent = new Intent(context, ExactMainActivity.class);
    intent.putExtra("EXTRA_INSTANT_CONFIG_ID", brandId);
    return intent;
  }

  @Override public void openCheckout(InstantConfig config, int denomination, String gtmListName, String eventId) {
    InstantCheckoutActivity.start(this, config, denomination, gtmListName, eventId);
  }

  /**
   * The config must carry variable params and a cash-back config, because both are dereferenced
   * while the watcher is set up.
   */
  @Override public void onInstantConfigLoaded(InstantConfig config) {
    setTitle(getResources().getString(R.string.instant_config_details_heading, config.getBrandName()));
    setupCashBackInput(config.getVariableParams(), config.getCash_back_config().getRewardPercent());
  }

  public void onVariableInputClicked(View v) {
    // Only the view model enables submission. Once the config has loaded, a rejected tap shows the
    // watcher's validation error instead.
    if (variableInputEnabled) {
      // The typed text is converted to integer cents before it reaches the view model.
      int rewardAmount = StringUtils.toCents(getInputText());
      viewModel.submitAmount(rewardAmount);
    } else if (cashBackWatcher != null) {
      cashBackWatcher.showValidationError();
    }
  }

  @Override public void setVariableInputEnabled(boolean enabled) {
    variableInputEnabled = enabled;
  }

  private void showWithSlideUp() {
    binding.slideUpContainer.setVisibility(View.VISIBLE);
    // Below Android N the container simply becomes visible, with no animation.
    if (DeviceUtils.isSdkAtLeast(Build.VERSION_CODES.N)) {
      Animation animation = AnimationUtils.loadAnimation(this, R.anim.slide_up);
      binding.slideUpContainer.startAnimation(animation);
    }
  }

  /**
   * Posting to a Handler on the main thread defers the slide-up to a later pass of the message
   * loop, after onCreate has finished.
   */
  private void scheduleSlideUp() {
    new Handler().post(() ->
      showWithSlideUp());
  }

  /**
   * Before the config has loaded, the event carries only brand_uuid, which comes from the intent
   * extra rather than from the config.
   */
  @Override protected GTMEvent getPendingGtmEvent() {
    InstantConfig config = viewModel.getInstantConfig();
    String instantConfigIdExtra = getIntent().getStringExtra("EXTRA_INSTANT_CONFIG_ID");
    Bundle extras = new Bundle();
    if (config != null) {
      extras.putString("brand_name", config.getBrandName());
      extras.putString("raise_cash_percentage", StringUtils.formatPercent(config.getCash_back_config().getRewardPercent()));
    }
    extras.putString("brand_uuid", instantConfigIdExtra);
    GTMEvent event = new GTMEvent("view_exact_pay_screen", extras);
    return event;
  }

  @Override public void onKeyPressed(NumericKeyPadView.Key key) {
    switch (key) {
      case DELETE:
        ToastUtils.debug("Del clicked");
        // On empty text, substring(0, -1) throws and the catch swallows it, so delete on an empty
        // field does nothing; for example "25" becomes "2".
        try {
          final String text = binding.amountInput.getText().toString();
          binding.amountInput.setText(text.substring(0, text.length() - 1));
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      default:
        ToastUtils.debug(key.keyText + " clicked");
        // Every other key appends its keyText as is, with no length or format check here.
        binding.amountInput.append(key.keyText);
    }
  }
}
