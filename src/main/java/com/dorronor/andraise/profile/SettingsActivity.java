/*
 * Shows the settings page, bound to a HomeViewModel that handles the credits switch, logout and
 * link selection. onCreate wires two optional extras. One is a hidden tap counter, enabled by a
 * remote-config flag, that plays a confetti animation. The other is a long-press shortcut to the
 * advanced settings screen for internal users. Content links open in a content screen, using URLs
 * looked up from the app config by each link type's key.
 */
package com.dorronor.andraise.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.ConfigMeta;
import com.dorronor.andraise.base.activity.BaseViewModelActivity;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.IViewModel;
import com.dorronor.andraise.tracking.model.ScreenEvent;
import com.dorronor.andraise.web.fragment.ContentActivity;

import app.sdk.AppInstance;
import app.sdk.AuthSession;
import app.sdk.ConfigManager;
import app.sdk.DeviceUtils;
import app.sdk.HomeViewModel;
import app.sdk.LinkType;
import app.sdk.LongPressListener;
import app.sdk.PageView;
import app.sdk.PaymentBaseBinding;
import app.sdk.SessionStore;
import app.sdk.ToastUtils;

public class SettingsActivity extends BaseViewModelActivity implements PageView {
    private PaymentBaseBinding binding;
    private HomeViewModel viewModel;
    private ConfigMeta.ConfigSettings settings;

    /**
     * Static, so the count is shared by every instance of this screen; onResume resets it to 5.
     */
    private static int easterEggCountdown = 5;

    /**
     * Trace from 5: taps one and two count down silently to 3. Taps three to five show "3...",
     * "2..." and "1...". The sixth tap, at 0, launches the confetti and resets the count to 5, and
     * the final decrement then leaves it at 4.
     */
    private void onEasterEggClicked(View v) {
        if(easterEggCountdown == 0) {
            startActivity(LottieAnimationActivity.createIntent(this, R.raw.lotti_confetti));
            easterEggCountdown = 5;
        } else if (easterEggCountdown <= 3) {
            ToastUtils.showCountdown(easterEggCountdown + "...");
        }

        easterEggCountdown--;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        binding.creditsSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> viewModel.setFeatureEnabled(isChecked));
        binding.creditsContainer.setText(DeviceUtils.getVersionLabel(true));

        // The tap handler goes on the parent of the amount view, and only when the remote-config
        // flag is true; otherwise no handler is set there.
        if (com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance().getBoolean("pi_easter_egg_enabled")){
            ((View) binding.creditsAmountView.getParent()).setOnClickListener(this::onEasterEggClicked);
        }

        // Only internal users get the long-press handler on the credits row, which carries the
        // AdvancedSettings intent.
        if (viewModel.isInternalUser()) {
            LongPressListener longPressListener = new LongPressListener(this, null,
                    AdvancedSettings.createIntent(getBaseContext()));
            binding.creditsRow.setOnTouchListener(longPressListener);
        }

        binding.setViewModel(viewModel);

        // Read once at creation; onLinkSelected later uses it to map a link key to its URL.
        settings = ConfigManager.getInstance().getConfig().getSettings();

        viewModel.init();
    }

    @Override
    protected IViewModel createViewModel() {
        return viewModel = new HomeViewModel(this, AppInstance.getInstance(), AuthSession.getInstance());
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.SETTINGS;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_settings, menu);

        MenuItem logoutItem = menu.findItem(R.id.menu_logout);

        // Logout is shown only while the session store reports a logged-in user; the null check
        // covers a menu without that item.
        if (logoutItem != null) {
            logoutItem.setVisible(SessionStore.current.isLoggedIn());
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_logout:
                viewModel.logOut();

                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPageShown() {
    }

    /**
     * Resetting here keeps a partial tap sequence from carrying over after the screen is left and
     * shown again.
     */
    @Override
    public void onResume() {
        super.onResume();

        easterEggCountdown = 5;
    }

    public static void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, SettingsActivity.class);
    }

    /**
     * Opens the link's content with its localized title and configured URL, marked as not tracked.
     */
    @Override
    public void onLinkSelected(LinkType linkType) {
        ContentActivity.start(this, getString(linkType.getTitleResId()),
                settings.getLinkUrlByKey(linkType.getKey()), ScreenEvent.NOT_TRACKED);
    }
}
