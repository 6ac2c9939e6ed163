/*
 * Provides the shared flow for tutorial screens. onCreate sets the subclass layout, finds the root
 * view, calls initViews, animates the background toward the first entry of backgrounds when there
 * is one, then sets up the toolbar and skip button. Subclasses then create pagerAdapter and call
 * setupPager, which attaches the adapter, the fade listener and, for more than one page, the
 * circle indicator. The showsBackButton, showsSkipButton and showsToolbarTitle hooks decide which
 * chrome appears.
 */
package com.dorronor.andraise.tutorials.base;

import android.animation.ValueAnimator;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.base.activity.BaseActivity;

import app.sdk.ColorAnimationUtils;
import app.sdk.ListUtils2;

import me.relex.circleindicator.CircleIndicator;

public abstract class BaseTutorialActivity extends BaseActivity {

    /**
     * Color resource ids; only the first is used, to set the starting background color.
     */
    protected int[] backgrounds;
    protected View rootView;

    protected PagerAdapter pagerAdapter;
    protected ViewPager pager;

    protected View skipButton;

    private Toolbar toolbar;

    /**
     * Fades the skip button while pages move, alpha = max(0.8 − offset, 0.25), and restores full
     * opacity once scrolling is idle; offset 0.5 gives 0.3.
     */
    protected void addPageFadeListener() {
        if (showsSkipButton()) {
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                boolean fadeEnabled = false;

                @Override
                public void onPageScrollStateChanged(int state) {
                    switch (state) {
                        case ViewPager.SCROLL_STATE_IDLE:
                            skipButton.setAlpha(1);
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
                        skipButton.setAlpha(Math.max(0.8f - positionOffset, 0.25f));
                    }
                }

                @Override
                public void onPageSelected(int position) {
                }
            });
        }
    }

    private void animateBackgroundColor(int endColor) {
        // The cast requires the root view's background to be a ColorDrawable, so the animation
        // starts from its current color.
        final int startColor = ((ColorDrawable) rootView.getBackground()).getColor();
        // Runs for 500 ms, applying each frame's color to both the root view and the status bar so
        // they stay matched.
        ColorAnimationUtils.animateColor(startColor, endColor, 500, new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rootView.setBackgroundColor((Integer) animation.getAnimatedValue());
                getWindow().setStatusBarColor((Integer) animation.getAnimatedValue());
            }
        });
    }

    protected abstract void getStartedClick(View view);

    protected abstract void initViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutResId());
        rootView = findViewById(R.id.activity_main);
        // Runs before the backgrounds check, so a subclass can fill backgrounds here.
        initViews();

        if (!ListUtils2.isEmpty(backgrounds)) {
            animateBackgroundColor(ContextCompat.getColor(this, backgrounds[0]));
        }

        setupToolbar();
        setupSkipButton();
    }

    protected int getLayoutResId() {
        return R.layout.activity_tutorial;
    }

    protected void setupPager() {
        if (pagerAdapter != null) {
            // Only looked up when an adapter exists, so with a null adapter pager stays null.
            pager = (ViewPager) findViewById(R.id.pager);
            pager.setAdapter(pagerAdapter);
            // Must follow setupSkipButton from onCreate, because the base listener changes
            // skipButton's alpha.
            addPageFadeListener();

            // A single page gets no indicator dots.
            if (pagerAdapter.getCount() > 1) {
                final CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);

                indicator.setViewPager(pager);
            }
        }
    }

    protected void setupSkipButton() {
        // Null when the layout has no skip_button, in which case visibility is left as the layout
        // sets it.
        skipButton = findViewById(R.id.skip_button);

        if (skipButton != null) {
            skipButton.setVisibility(showsSkipButton() ? View.VISIBLE : View.GONE);
        }
    }

    private void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (toolbar != null) {
            setSupportActionBar(toolbar);

            applyDisplayCutoutMargin(toolbar);

            // The action bar exists only after setSupportActionBar, so these calls stay inside the
            // toolbar check.
            getSupportActionBar().setDisplayHomeAsUpEnabled(showsBackButton());
            getSupportActionBar().setDisplayShowTitleEnabled(showsToolbarTitle());
        }
    }

    public boolean showsBackButton() {
        return true;
    }

    public boolean showsSkipButton() {
        return true;
    }

    public boolean showsToolbarTitle() {
        return false;
    }

    /**
     * Default skip just closes the tutorial; subclasses may override.
     */
    public void skipClicked(View view) {
        finish();
    }
}
