/*
 * Runs a guest tutorial pager whose two buttons lead either to log-in or straight to the main
 * tabs. showOnFirstLaunch opens it when the shared "shown" flag is unset or when the stored
 * KEY_SHOW_GUEST_TOUR preference is true. It clears that preference before launching and calls
 * i(false) on a new FentetecMobile; onDestroy later calls i(true). onCreate sets up the pager and
 * per-page label arrays and marks the tutorial as shown. Each selected page goes through showPage,
 * which sets the two buttons' text and visibility from those arrays at the page's index.
 */
package com.dorronor.andraise.guest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.button.MaterialButton;
import com.dorronor.andraise.R;
import com.dorronor.andraise.app.RaisePlaces;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tutorials.base.BaseTutorialActivity;
import com.fentetec.mobile.sdk.FentetecMobile;

import app.sdk.PreferenceStore3;
import app.sdk.Prefs;
import app.sdk.StringUtils3;
import app.sdk.TutorialPagerAdapter;

public class GuestTutorialActivity extends BaseTutorialActivity {
    private TextView startShoppingButton;
    private MaterialButton multiButton;

    private int[] buttonTextIds;

    private int currentPosition = 0;

    private int[] subtitleIds;

    public static void showOnFirstLaunch(Context context) {
        // The tour preference is reset to false before launching, so one request to show the tour
        // causes at most one showing. The "shown" flag is set later, in onCreate.
        if (!Prefs.getBoolean("KEY_SHOWN_GUEST_TUTORIAL")
                || PreferenceStore3.getInstance(context).getBoolean(context.getString(R.string.KEY_SHOW_GUEST_TOUR))) {
            FentetecMobile fentetecMobile = new FentetecMobile();
            // i(false) here is paired with i(true) in onDestroy.
            fentetecMobile.i(false);
            PreferenceStore3.getInstance(context).putBoolean3(context.getString(R.string.KEY_SHOW_GUEST_TOUR), false);
            GuestTutorialActivity.launch(context);
        }
    }

    /**
     * Coming from a deep link, the shown flag is removed; it stays unset until onCreate stores it
     * again.
     */
    public static Intent createIntent(Context context, boolean fromDeepLink) {
        if (fromDeepLink) {
            Prefs.remove("KEY_SHOWN_GUEST_TUTORIAL");
        }
        return new Intent(context, GuestTutorialActivity.class);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager is given one drawable and one content description. The label arrays below have
        // four entries, and showPage indexes them by page position, so a position must stay below
        // four.
        int[] drawables = {R.drawable.guest_tour_1};
        int[] contentDescriptions = {R.string.guest_tour_cd_1};
        pagerAdapter = new TutorialPagerAdapter(this,
                RaisePlaces.isTablet(false),
                drawables,
                contentDescriptions);
        setupPager();

        // Page 0 labels the main button "get started"; the other pages label it "start shopping".
        buttonTextIds = new int[]{
                R.string.tutorial_get_started,
                R.string.start_shopping,
                R.string.start_shopping,
                R.string.start_shopping,
        };

        // Any entry whose string resolves to null or empty hides startShoppingButton for that page
        // in showPage.
        subtitleIds = new int[]{
                R.string.start_shopping,
                R.string.empty,
                R.string.empty,
                R.string.empty,
        };

        multiButton = findViewById(R.id.multiButton);
        startShoppingButton = findViewById(R.id.startShoppingButton);
        // The layout, shared with NotificationsTutorial, wires each view to the other's handler:
        // "Get started" (multiButton) opens log-in, "Start shopping" the tabs.
        multiButton.setOnClickListener(this::getStartedClick);
        startShoppingButton.setOnClickListener(this::getMultiButtonClicked);

        // showPage runs only after both buttons are looked up, because it writes to them; it sets
        // the labels for the starting position 0.
        showPage(currentPosition);
        Prefs.put("KEY_SHOWN_GUEST_TUTORIAL", true);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guest_tour_tutorial;
    }

    @Override
    public boolean shouldHideSystemUi() {
        // System UI is hidden on phones only.
        return !RaisePlaces.isTablet(false);
    }

    @Override
    protected void addPageFadeListener() {
        // Only page selection matters here: every newly selected page refreshes the button labels,
        // and scroll events are ignored.
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FentetecMobile fentetecMobile = new FentetecMobile();
        fentetecMobile.i(true);
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so hiding it does not shift the other
     * views. At position 0, both buttons are shown: multiButton with tutorial_get_started and
     * startShoppingButton with start_shopping.
     */
    private void showPage(int position) {
        this.currentPosition = position;
        String subtitle = getString(subtitleIds[position]);
        String buttonText = getString(buttonTextIds[position]);
        if (StringUtils3.isNullOrEmpty(subtitle)) {
            startShoppingButton.setVisibility(View.INVISIBLE);
        } else {
            startShoppingButton.setVisibility(View.VISIBLE);
            startShoppingButton.setText(subtitle);
        }

        if (StringUtils3.isNullOrEmpty(buttonText)) {
            multiButton.setVisibility(View.INVISIBLE);
        } else {
            multiButton.setVisibility(View.VISIBLE);
            multiButton.setText(buttonText);
        }

    }

    @Override
    public boolean showsSkipButton() {
        return false;
    }

    @Override
    public void getStartedClick(View view) {
        Intent intent = LoginActivity.createEmailIntent(view.getContext(), null);
        startActivity(intent);
        // The tutorial finishes after opening log-in, so Back does not return to it. The tabs path
        // below does the same.
        finish();
    }

    public void getMultiButtonClicked(View view) {
        Intent intent = new Intent(this, TabActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Passing false keeps the shown flag untouched when the tutorial is launched from
     * showOnFirstLaunch.
     */
    private static void launch(Context context) {
        context.startActivity(createIntent(context, false));
    }
}
