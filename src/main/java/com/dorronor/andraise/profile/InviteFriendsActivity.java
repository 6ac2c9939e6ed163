/*
 * Shows the user's referral link and lets them copy or share it. While the activity is started, it
 * subscribes to the user service. Each emitted user replaces the stored link and, when the link is
 * non-empty, updates the on-screen invite code. The copy and share handlers take a View so they
 * can be bound as click handlers. Both read the same stored link, so they use whatever the latest
 * emission left, or null before the first one.
 */
package com.dorronor.andraise.profile;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.User;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.base.activity.BaseActivity;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import app.sdk.AppInstance;
import io.reactivex.functions.Consumer;
import app.sdk.DeepLink;
import io.reactivex.disposables.Disposable;
import app.sdk.StringUtils;
import app.sdk.ToastUtils;

public class InviteFriendsActivity extends BaseActivity {

    /**
     * Last referral link received from the user service; null until the first emission, and read
     * by both click handlers.
     */
    private String referralLink;
    /**
     * Subscription opened in onStart and disposed in onStop; a new one replaces it on every start.
     */
    private Disposable disposable;

    /**
     * The explicit intent is passed through DeepLink, and whatever intent that builds for the
     * context is returned.
     */
    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, InviteFriendsActivity.class);

        return new DeepLink(intent).getIntent(context);
    }

    private void setupActionBar() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setElevation(0.0F);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_close_black_24dp);
    }

    public void copyToClipboard(View view) {
        ClipboardManager clipboard = RaisePlaces.getClipboardManager();
        ClipData clip = ClipData.newPlainText("NorthwindPromoCode", referralLink);
        clipboard.setPrimaryClip(clip);

        ToastUtils.showToast(getString(R.string.invite_code_copy));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invite_friends);

        setupActionBar();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        disposable = AppInstance.getInstance().getUserService()
                .subscribe(new Consumer<User>() {
                    @Override
                    public void accept(User user) throws Exception {
                        referralLink = user.getReferralLink();
                        if(!StringUtils.isEmpty(referralLink)) {
                            TextView promoText = findViewById(R.id.txt_invite_code);
                            promoText.setText(referralLink.substring("https://".length()));
                        }
                    }
                });
    }

    @Override
    protected void onStop() {
        // This is null if onStop runs before any subscription was made. Disposing stops further
        // view updates once the activity is no longer started.
        if (disposable != null) {
            disposable.dispose();
        }

        super.onStop();
    }

    /**
     * Opens the system chooser with a fixed promotional sentence followed by the stored referral
     * link, sent as plain text.
     */
    public void openShareSheet(View view) {
        String shareBody = "Save every day at your favorite spots with Northwind. Use my link to get $5 off your first card: " + referralLink;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    public static void start(Context context) {
        Intent intent = createIntent(context);
        context.startActivity(intent);
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.GET_REWARDS;
    }
}
