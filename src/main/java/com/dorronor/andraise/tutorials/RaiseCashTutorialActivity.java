/*
 * Shows a three-page cash tutorial on top of BaseTutorialActivity, using its own layout and a
 * CashTutorialPagerAdapter built from matching background and content-description arrays. onCreate
 * lets the base class build the screen, hides the up arrow, then calls setupPager, which installs
 * the pager and calls this class's own fade listener, and finally records in Prefs that the cash
 * tutorial was shown. Get Started opens the instant tab unless the launching intent asks only to
 * close; skip just finishes.
 */
package com.dorronor.andraise.tutorials;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.tab.TabActivity;
import com.dorronor.andraise.tab.TabPagerAdapter;
import com.dorronor.andraise.tutorials.base.BaseTutorialActivity;

import app.sdk.CashTutorialPagerAdapter;
import app.sdk.Prefs;

@Deprecated
public class RaiseCashTutorialActivity extends BaseTutorialActivity {

    @Override
    public void getStartedClick(View view) {
        // The extra defaults to false, so without it the instant tab is launched before this
        // screen closes.
        if (!getIntent().getBooleanExtra("EXTRA_ONLY_CLOSE_ON_START", false)) {
            startActivity(TabActivity.buildThemedIntent(this, TabPagerAdapter.TabType.INSTANT));
        }
        finish();
    }

    @Override
    protected void addPageFadeListener() {
        // Looks up the skip button directly and attaches the fade regardless of showsSkipButton,
        // unlike the base version.
        final Button button = (Button) findViewById(R.id.skip_button);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            boolean fadeEnabled = false;

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case ViewPager.SCROLL_STATE_IDLE:
                        button.setAlpha(1);
                        fadeEnabled = false;
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        fadeEnabled = true;
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (fadeEnabled) {
                    // Alpha falls as the page moves, with a floor of 0.25: offset 0.3 gives 0.5,
                    // offset 0.7 gives 0.25 rather than 0.1.
                    button.setAlpha(Math.max(0.8f - positionOffset, 0.25f));
                }
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        // Replaces the base layout; the base onCreate passes this to setContentView.
        return R.layout.activity_instant_tutorial;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after the base setupToolbar enabled the up arrow from showsBackButton, so it turns
        // the arrow off again.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);

        final int[] backgroundResIds = new int[]{
                R.drawable.instant_bg1,
                R.drawable.instant_bg2,
                R.drawable.instant_bg3,};

        // Must stay the same length as the background array, one description per page.
        final int[] accessibilityResIds = new int[]{
                R.string.instant1_cd,
                R.string.instant2_cd,
                R.string.instant3_cd,};
        pagerAdapter = new CashTutorialPagerAdapter(this, backgroundResIds, accessibilityResIds);

        setupPager();

        // Set on every creation, after the pager is built.
        Prefs.put("KEY_SHOWN_CASH_TUTORIAL", Boolean.TRUE);
    }

    @Override
    public void skipClicked(View view) {
        finish();
    }
}
