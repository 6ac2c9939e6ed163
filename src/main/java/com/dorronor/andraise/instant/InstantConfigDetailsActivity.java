/*
 * Shows one instant configuration's purchase options: a list of fixed amounts, a grid of featured
 * brands, and a free-amount input with a cash-back label. createViewModel builds a
 * ListingViewModel from the config object and id in the intent; onCreate prepares the lists and
 * calls init. The view model reports back through onConfigLoaded, which fills or hides each
 * section, and through setActionsEnabled. Picking a fixed amount or submitting a typed one records
 * the choice on the view model, then opens either the gifting flow or checkout, depending on the
 * gift toggle. Picking a featured brand starts this screen again for that brand and finishes the
 * current one.
 */
package com.dorronor.andraise.instant;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.cart.instant.InstantCheckoutActivity;
import com.dorronor.andraise.exact.ExactMainActivity;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.instant.model.VariableParams;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.widget.CashBalanceView;

import java.util.List;

import app.sdk.CashBackWatcher;
import app.sdk.FeaturedBrandAdapter;
import app.sdk.FixedAmountAdapter;
import app.sdk.InstantConfigDetailsView;
import app.sdk.ListDividerDecoration;
import app.sdk.ListUtils2;
import app.sdk.ListingViewModel;
import app.sdk.RaisePayInstantManager;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;
import app.sdk.UiHelper;
import app.sdk.ViewBindingBase2;

public class InstantConfigDetailsActivity extends BaseViewModelActivity implements InstantConfigDetailsView, FixedAmountAdapter.Listener, CashBackWatcher.Listener {

    private ViewBindingBase2 binding;
    private ListingViewModel viewModel;
    private FixedAmountAdapter fixedAdapter;
    private FeaturedBrandAdapter featuredAdapter;
    /**
     * Id from the intent; it is null when the screen was opened with only a config object.
     */
    private String configId;
    /**
     * Kept so the previous watcher can be detached before a new one is attached.
     */
    private CashBackWatcher cashBackWatcher;

    /**
     * Each extra is added only when its argument is non-null; start passes only an id, so the
     * config extra reads back as null.
     */
    public static Intent createIntent(Context context, InstantConfig config, String configId) {
        Intent intent = new Intent(context, InstantConfigDetailsActivity.class);

        if (config != null) {
            intent.putExtra("EXTRA_INSTANT_CONFIG", config);
        }

        if (configId != null) {
            intent.putExtra("EXTRA_INSTANT_CONFIG_ID", configId);
        }

        return intent;
    }

    /**
     * Both paths receive the same config, the amount in cents, and the same two source labels;
     * only the gift toggle picks the target screen.
     */
    private void openCheckout(int cents) {

        if (binding.giftToggle.isChecked()) {
            GiftingDetailsActivity.Companion.start(
                    this,
                    viewModel.getConfig(),
                    cents,
                    "instant-fixed",
                    "exact-pay");
        } else {
            InstantCheckoutActivity.start(this, viewModel.getConfig(), cents,
                "instant-fixed", "exact-pay");
        }
    }

    private void setupVariableInput(VariableParams var, double cashbackPercent) {

        // Limits are in cents and integer division drops the remainder: min 500 and max 50000 give
        // "$5 - $500", and a min of 550 would also show as $5.
        final String range = "$" + var.getMinValue().intValue() / 100 + " - " + "$" + var.getMaxValue().intValue() / 100;
        // The range appears as the hint only while the field has focus; otherwise the default
        // prompt shows.
        binding.variableAmountInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    binding.variableAmountInput.setHint(range);
                } else {
                    binding.variableAmountInput.setHint(R.string.enter_exact_amount);
                }
            }
        });

        // This method runs on every config load, so the old watcher is removed first; otherwise
        // two watchers would update the labels.
        if (cashBackWatcher != null) {
            binding.variableAmountInput.removeTextChangedListener(cashBackWatcher);
        }
        // The watcher gets the input, both labels, the label string resource, and the min, max,
        // increment and reward percent, which it uses for the cash-back text.
        cashBackWatcher = new CashBackWatcher(this, this,
                binding.variableAmountInput, binding.variableAmountLabel, binding.cashBackLabel,
                null, R.string.raise_cash_label_you_will_earn_x,
                var.getMinValue(), var.getMaxValue(), var.getIncrement(), cashbackPercent, false);
        binding.variableAmountInput.addTextChangedListener(cashBackWatcher);

        // Clearing focus puts the default hint back until the user taps the field.
        binding.variableAmountInput.clearFocus();
    }

    @Override
    protected IViewModel createViewModel() {
        // Either value may be null, depending on how the intent was built; both go straight to the
        // view model.
        InstantConfig instantConfig = (InstantConfig) getIntent().getSerializableExtra("EXTRA_INSTANT_CONFIG");

        configId = getIntent().getStringExtra("EXTRA_INSTANT_CONFIG_ID");
        viewModel = new ListingViewModel(this, RaisePayInstantManager.getInstance(), instantConfig,
            configId);
        return viewModel;
    }

    @Override
    public void setActionsEnabled(boolean isEnabled) {
        // binding stays null until onCreate sets it, so any call before then is ignored.
        if (this.binding != null) {
            this.binding.actionButton.setEnabled(isEnabled);
            this.binding.actionButton.setClickable(isEnabled);
        }
    }

    @Override
    public void onConfigLoaded(InstantConfig srcConfig, List<InstantConfig> featuredBrands) {
        // Pairs with the useStubAdapter call in onCreate.
        binding.fixedAmountsList.restoreAdapter();
        // A null config means loading is still under way: the loading state is shown and the
        // sections are left as they are.
        if (srcConfig != null) {
            viewModel.hideLoading();
            setTitle(getString(R.string.instant_config_details_heading, srcConfig.getBrandName()));

            //denoms
            if (srcConfig.getFixedParams() != null) {
                binding.fixedAmountsContainer.setVisibility(View.VISIBLE);

                // The first load builds the adapter from the whole config; later loads only swap
                // the denominations into the same attached adapter.
                if (fixedAdapter == null) {
                    fixedAdapter = new FixedAmountAdapter(this, srcConfig, this);
                    fixedAdapter.setHasStableIds(true);
                    binding.fixedAmountsList.setAdapter(fixedAdapter);

                } else {
                    fixedAdapter.setItems(srcConfig.getFixedParams().getDenominations());
                }
            } else {
                binding.fixedAmountsContainer.setVisibility(View.GONE);
            }

            //featured brands
            if (!ListUtils2.isEmpty(srcConfig.getFeaturedBrands())) {
                binding.featuredBrandsList.setVisibility(View.VISIBLE);

                if (featuredAdapter == null) {
                    featuredAdapter = new FeaturedBrandAdapter(
                            this,
                            R.layout.item_instant_config_feautred_brand,
                            featuredBrands,
                            new FeaturedBrandAdapter.OnBrandClickListener() {
                                @Override
                                public void onBrandSelected(InstantConfig selected) {

                                    ToastUtils.show("Featured Brand Clicked " +
                                                    selected.getBrandName(),
                                            false);

                                    // The click is recorded on the view model, the screen is
                                    // reopened with just the selected brand's id, and this one
                                    // finishes, so Back does not return to the previous brand.
                                    viewModel.onFeaturedBrandClicked(selected);
                                    InstantConfigDetailsActivity.start(InstantConfigDetailsActivity.this, selected.getId(false));
                                    finish();
                                }
                            });

                    featuredAdapter.setHasStableIds(true);
                    binding.featuredBrandsList.setAdapter(featuredAdapter);
                } else {
                    featuredAdapter.setItems(featuredBrands);
                }
            } else {
                binding.featuredBrandsList.setVisibility(View.GONE);
            }

            //variable list
            boolean hasVariable = srcConfig.getVariableParams() != null;
            binding.variableAmountContainer.setVisibility(!hasVariable ? View.GONE : View.VISIBLE);
            if (hasVariable) {
                // When variable params exist, getCash_back_config must be non-null, because its
                // reward percent is read without a check.
                setupVariableInput(srcConfig.getVariableParams(), srcConfig.getCash_back_config().getRewardPercent());
            }
            // On API 22 and lower, the button's tint is set to black explicitly.
            if (Build.VERSION.SDK_INT <= 22) {
                UiHelper.setTintList(binding.actionButton, ColorStateList.valueOf(getResources().getColor(R.color.black)));
            }
        } else {
            viewModel.showLoading();
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_instant_config_details);
        UiHelper.applyStatusBarStyle(getWindow(), this.binding.toolbar);
        setSupportActionBar(this.binding.toolbar);
        applyDisplayCutoutMargin(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // Fixed amounts use a vertical list, and featured brands use a two-column vertical grid.
        binding.fixedAmountsList.setLayoutManager(new LinearLayoutManager(this));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false);
        binding.featuredBrandsList.setLayoutManager(gridLayoutManager);
        binding.featuredBrandsList.setHasFixedSize(true);
        // The divider drawable goes to the decoration, which then adds no spacing around items.
        binding.fixedAmountsList.addItemDecoration(new BlankItemDecoration(this, R.drawable.list_divider));
        binding.fixedAmountsList.useStubAdapter();
        // viewModel already exists here because createViewModel builds it.
        binding.setViewModel(viewModel);
        viewModel.init();

        // The action button stays disabled until the view model enables it through
        // setActionsEnabled.
        setActionsEnabled(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_fragments_instant, menu);
        InstantConfig menuConfig = viewModel.getConfig();
        // The menu link uses the intent's id first, then the loaded config's id.
        String menuConfigId = configId != null ? configId
                : (menuConfig != null ? menuConfig.getId(false) : null);
        CashBalanceView.attachToMenu(this, menu, "raise://instant_configs/" + menuConfigId);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The focus clear runs 100 ms after resume, so the input comes back unfocused and shows
        // the default hint instead of the range.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                binding.variableAmountInput.clearFocus();
            }
        }, 100);
    }

    /**
     * The typed text is turned into cents by StringUtils.toCents. The true flag marks a typed
     * amount, while onFixedAmountSelected passes false.
     */
    public void onVariableInputClicked(View view) {
        String demStr = getInputText();
        int cents = StringUtils.toCents(demStr);

        viewModel.selectAmount(cents, true);
        openCheckout(cents);
    }

    @Override
    protected GTMEvent getPendingGtmEvent() {
        InstantConfig srcConfig = this.viewModel.getConfig();
        // The id comes from the intent, not the field, so brand_uuid is null when only a config
        // was supplied.
        String configId = this.getIntent().getStringExtra("EXTRA_INSTANT_CONFIG_ID");
        Bundle bundle = new Bundle();

        if (srcConfig != null) {
            bundle.putString("brand_name", srcConfig.getBrandName());
            // Needs a non-null cash-back config whenever the config is loaded.
            bundle.putString("raise_cash_percentage", StringUtils.formatPercent(srcConfig.getCash_back_config().getRewardPercent()));
        }
        bundle.putString("brand_uuid", configId);

        return new GTMEvent("view_rp_brand_screen", bundle);
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.BRAND;
    }

    private String getInputText() {
        return binding.variableAmountInput.getText().toString();
    }

    private void goBack() {
        onBackPressed();
    }

    @Override
    public void onBackDelayed() {
        // Waits one second, then calls onBackPressed.
        new Handler().postDelayed(() -> goBack(), 1000);
    }

    @Override
    public void onFixedAmountSelected(int cents) {
        viewModel.selectAmount(cents, false);
        openCheckout(cents);
    }

    /**
     * Item decoration that adds no offsets around items.
     */
    private class BlankItemDecoration extends ListDividerDecoration {

        /**
         * dividerId is a drawable resource, passed on unchanged to the base decoration.
         */
        BlankItemDecoration(Context context, int dividerId) {
            super(context, dividerId);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            // Every item gets zero offsets, whatever the base decoration would have set.
            outRect.set(0, 0, 0, 0);
        }
    }

    /**
     * Passes only the id, so the view model starts with a null config and that id.
     */
    public static void start(Context context, String configId) {
        context.startActivity(createIntent(context, null, configId));
    }
}
