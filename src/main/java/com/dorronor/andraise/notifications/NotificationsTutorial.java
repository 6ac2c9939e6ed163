/*
 * Shows a one-page tutorial on the guest-tour layout, using the base tutorial pager. onCreate
 * builds parallel per-page arrays for background, description, title and button text, shows page
 * 0, and records the visit both in Prefs under KEY_SHOWN_NOTIFICATIONS_TUTORIAL and in the static
 * shownOnce flag. The multi button launches the NotificationsFragment intent, and getStartedClick
 * clears the pref and closes the screen.
 */
package com.dorronor.andraise.notifications;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.dorronor.andraise.R;
import com.dorronor.andraise.tutorials.base.BaseTutorialActivity;

import app.sdk.ActivityLauncher;
import app.sdk.NotificationsFragment;
import app.sdk.Prefs;
import app.sdk.StringUtils3;
import app.sdk.TutorialPagerAdapter;

public class NotificationsTutorial extends BaseTutorialActivity {

    /**
     * Indexes titleIds and buttonTextIds; each holds one entry, so only 0 is valid.
     */
    private int currentPage = 0;
    private int[] titleIds;
    private int[] buttonTextIds;

    private MaterialButton multiButton;
    private TextView titleView;

    /**
     * Static, so it lasts across instances for the life of the process. It is set in onCreate and
     * never reset in this class.
     */
    static boolean shownOnce = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_guest_tour_tutorial;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int[] background = new int[] {
                R.drawable.tour_backgnd_notif
        };

        int[] backgroundCd = new int[] {
                R.string.tour_backgnd_notif_cd
        };

        // Assigns the inherited pagerAdapter before setupPager runs.
        pagerAdapter = new TutorialPagerAdapter(this, background, backgroundCd);

        setupPager();

        // Each array is indexed by page number. Adding a page means extending background,
        // backgroundCd, titleIds and buttonTextIds together, or showPage will index past the end.
        buttonTextIds = new int[] {
                R.string.turn_location_on
        };

        titleIds = new int[] {
                R.string.maybe_later
        };

        multiButton = (MaterialButton) findViewById(R.id.multiButton);
        // The title text from titleIds is shown in the view with id startShoppingButton.
        titleView = (TextView) findViewById(R.id.startShoppingButton);

        showPage(currentPage);

        // The visit is recorded as soon as the screen is created, whether or not the user
        // interacts with it.
        Prefs.put("KEY_SHOWN_NOTIFICATIONS_TUTORIAL", Boolean.TRUE);
        shownOnce = true;
    }

    private void showPage(int pageNumber) {
        currentPage = pageNumber;

        String title = getString(titleIds[pageNumber]);
        String buttonText = getString(buttonTextIds[pageNumber]);

        // An empty string resource hides the view with INVISIBLE, which keeps its layout space,
        // unlike GONE.
        if (StringUtils3.isEmpty(title)) {
            titleView.setVisibility(View.INVISIBLE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(title);
        }

        if (StringUtils3.isEmpty(buttonText)) {
            multiButton.setVisibility(View.INVISIBLE);
        } else {
            multiButton.setVisibility(View.VISIBLE);
            multiButton.setText(buttonText);
        }
    }

    /**
     * Builds the NotificationsFragment intent and hands it, with the clicked view and false, to
     * ActivityLauncher.
     */
    public void getMultiButtonClicked(View v) {
        Intent onBoardingIntent = NotificationsFragment.createIntent(NotificationsTutorial.this);
        ActivityLauncher.launch(v, NotificationsTutorial.this, false, onBoardingIntent);
    }

    @Override
    public void getStartedClick(View v) {
        // Removes the key put in onCreate, so Prefs no longer records the tutorial as shown after
        // this exit; shownOnce stays true.
        Prefs.remove("KEY_SHOWN_NOTIFICATIONS_TUTORIAL");
        finish();
    }

    @Override
    public boolean showsSkipButton() {
        return true;
    }

    @Override
    public boolean shouldHideSystemUi() {
        return true;
    }

}
