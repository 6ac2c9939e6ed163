/*
 * Shows how to redeem one card bought under an instant config. start puts the card and config into
 * the intent; createViewModel reads them into a ViewModelBase; onCreate shows the card's balance,
 * places a CardRedemptionFragment in the container, sets the title from the config and calls init.
 * Back presses always go to the tab screen and finish this activity, and onClose from the
 * redemption listener calls onBackPressed.
 */
package com.dorronor.andraise.instant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.wallet.model.Card;

import app.sdk.CardRedemptionFragment;
import app.sdk.RedemptionFragmentBinding;
import app.sdk.RedemptionListener;
import app.sdk.StringUtils;
import app.sdk.ViewModelBase;

public class InstantConfigRedemptionActivity extends BaseViewModelActivity implements RedemptionListener{
    private ViewModelBase viewModel;
    private Card card;
    private InstantConfig config;
    private RedemptionFragmentBinding binding;

    @Override
    protected boolean shouldBlockBackPress() {

        if (viewModel.shouldShowRateApp()){
            TabActivity.launchWithRateApp(this);
        } else {
            startActivity(TabActivity.createDefaultTabIntent(this));
        }
        finish();

        return true;
    }

    @Override
    protected IViewModel createViewModel() {
        this.card = (Card) getIntent().getSerializableExtra("EXTRA_INSTANT_CARD");
        this.config = (InstantConfig) getIntent().getSerializableExtra("EXTRA_INSTANT_CONFIG");
        // Card and config come straight from the extras and may be null if start was not used.
        this.viewModel = new ViewModelBase(this, this, card, config, 0, 0);
        return viewModel;
    }

    public static void start(Context context, Card ec, InstantConfig config) {
        Intent redeemIntent = new Intent(context, InstantConfigRedemptionActivity.class);
        redeemIntent.putExtra("EXTRA_INSTANT_CARD", ec);
        redeemIntent.putExtra("EXTRA_INSTANT_CONFIG", config);
        context.startActivity(redeemIntent);

        // The transition is overridden after startActivity has been called on the given context.
        BaseActivity.Transitions.overrideEnterTransition(context, InstantConfigRedemptionActivity.class);
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_instant_redemption);
        this.binding.setViewModel(viewModel);

        // Only the balance header checks card for null; the fragment and the analytics event use
        // it without a check.
        if (this.card != null) {
            this.binding.balanceHeader.balanceText.setText(StringUtils.formatCurrency(this.card.getBalance().getCurrentValue()));
        }
        CardRedemptionFragment redemptionFragment = CardRedemptionFragment.newInstance(this.card, false, false, true);
        // replace leaves only this fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(this.binding.fragmentContainer.getId(), redemptionFragment)
                .commit();

        // config must be non-null here, because its brand name is read without a check.
        setTitle(this.getString(R.string.instant_redeem_title, this.config.getBrandName()));
        this.viewModel.init();
    }

    @Override
    protected GTMEvent getPendingGtmEvent() {
        Bundle bundle = new Bundle();

        // Needs the card, its brand and its balance to be non-null; the balance string is turned
        // into a double for card_listing_value.
        bundle.putString("brand_name", this.card.getBrand().getName());

        bundle.putString("brand_uuid", this.card.getBrand().getId(false));
        bundle.putString("card_listing_uuid", this.card.getId(false));

        double val = StringUtils.toDouble(this.card.getBalance().getCurrentValue());
        bundle.putDouble("card_listing_value", val);

        return new GTMEvent("view_rp_barcode_screen", bundle);
    }

    @Override
    public void onActionResult(String partnerId, String dataJson, String errorMessage) {

    }

    @Override
    public void onClose() {
        // Routes the fragment's close request through normal back handling.
        onBackPressed();
    }

    public void viewScheduledGiftsClicked(View view) {

    }
}
