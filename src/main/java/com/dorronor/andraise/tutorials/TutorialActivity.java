/*
 * Shows a four-page tour in the default tutorial layout with no skip button, building a
 * TourPagerAdapter from matching background and content-description arrays and then calling
 * setupPager. Get Started opens sign-up through LoginActivity and closes the tour.
 */
package com.dorronor.andraise.tutorials;

import android.os.Bundle;
import android.view.View;

import com.dorronor.andraise.R;
import com.dorronor.andraise.login.LoginActivity;
import com.dorronor.andraise.tutorials.base.BaseTutorialActivity;

import app.sdk.TourPagerAdapter;

public class TutorialActivity extends BaseTutorialActivity {

    /**
     * False hides the skip button in setupSkipButton and stops the base fade listener from being
     * added.
     */
    @Override
    public boolean showsSkipButton() {
        return false;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        final int[] backgroundResIds = new int[]{
                R.drawable.tour_bg1,
                R.drawable.tour_bg2,
                R.drawable.tour_bg3,
                R.drawable.tour_bg4,};

        final int[] accessibilityResIds = new int[]{
                R.string.tour1_cd,
                R.string.tour2_cd,
                R.string.tour3_cd,
                R.string.tour4_cd,};
        // Created after super.onCreate, since setupPager needs the content view already set.
        pagerAdapter = new TourPagerAdapter(this, backgroundResIds, accessibilityResIds);

        setupPager();
    }

    @Override
    public void getStartedClick(View view) {
        LoginActivity.startSignUp(view.getContext());
        // Finishing removes the tour so back from sign-up does not return to it.
        finish();
    }
}
