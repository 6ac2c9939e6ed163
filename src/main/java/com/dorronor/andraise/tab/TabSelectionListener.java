/*
 * Keeps the tab bar, the ViewPager and the activity in step as tabs change. Selecting a tab tints
 * its icon black, swaps its content description, sets the window and action bar titles, moves the
 * pager to the tab's page, shows or hides the FAB menu and reports the screen to Firebase
 * Analytics. Unselecting reverts the icon to the dark tint and the default description. Each tab's
 * tag must hold its TabType, and the pager's adapter must already be a TabPagerAdapter, since both
 * are cast without checks.
 */
package com.dorronor.andraise.tab;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorronor.andraise.R;

import app.sdk.AnalyticsScreen;
import app.sdk.Logger3;
import app.sdk.StringUtils3;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    private TabActivity activity;
    private ViewPager viewPager;

    /**
     * Applies the selected look, titles and page to firstTab at construction; the pager's adapter
     * must be set first, because onTabSelected casts it.
     */
    public TabSelectionListener(TabActivity activity, ViewPager viewPager, TabLayout.Tab firstTab) {
        this.activity = activity;
        this.viewPager = viewPager;
        onTabSelected(firstTab);
    }


    /**
     * Tint the unselected tabs icons
     *
     * @param tab the tab with an icon to tint
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        int color = activity.getResources().getColor(R.color.tab_icon_dark);

        if (tab.getCustomView() != null) {
            ((ImageView) tab.getCustomView().findViewById(R.id.img_icon))
                    .getDrawable()
                    .setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

        TabPagerAdapter.TabType tabType = (TabPagerAdapter.TabType) tab.getTag();
        // INSTANT is tinted with OVERLAY, both here and in onTabSelected, where the other tabs use
        // SRC_IN.
        if (tabType.equals(TabPagerAdapter.TabType.INSTANT)) {
            tab.getIcon().setColorFilter(color, PorterDuff.Mode.OVERLAY);
        } else {
            if (tab.getIcon() != null)
                tab.getIcon().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }


        tab.setContentDescription(tabType.getDefaultContentDescription());

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

        int color = activity.getResources().getColor(R.color.black);

        // The tab's page in the adapter's list of tabs (getItemPosition would index the fragment cache).
        TabPagerAdapter tabPagerAdapter = (TabPagerAdapter) viewPager.getAdapter();
        int position;
        position = tabPagerAdapter.getTabPosition((TabPagerAdapter.TabType) tab.getTag());

        PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;

        // A tab without a TabType tag gets no styling, titles or page change.
        if (tab.getTag() == null) {
            return;
        }

        TabPagerAdapter.TabType type = (TabPagerAdapter.TabType) tab.getTag();

        tab.setContentDescription(type.getSelectedContentDescription());

        // The window title is main_tab_content_desc formatted with the unselected description,
        // e.g. 'Wallet tab' for MY_CARDS.
        activity.setTitle(activity.getString(R.string.main_tab_content_desc, type.getDefaultContentDescription()));

        switch (type) {
            case MY_CARDS:
                // Wallet sets up the activity's custom action bar instead of a text title.
                activity.setupCustomActionBar();
                tab.getIcon().setColorFilter(color, mode);
                break;
            case BROWSE:
                activity.setActionBarTitle(activity.getString(R.string.browse_title));
                tab.getIcon().setColorFilter(color, mode);
                break;
            case INSTANT:
                activity.setActionBarTitle(activity.getString(R.string.pay_title));

                tab.getIcon().setColorFilter(color, PorterDuff.Mode.OVERLAY);
                break;
            case NOTIFICATIONS:
                // Clears the badge on selection; the tint goes to the custom view's img_icon, so
                // this tab needs a custom view.
                activity.clearNotificationBadge();
                activity.setActionBarTitle(activity.getString(R.string.notifications_title));
                ((ImageView) tab.getCustomView().findViewById(R.id.img_icon))
                        .getDrawable()
                        .setColorFilter(color, mode);
                break;
            case ME:
                tab.getIcon().setColorFilter(color, mode);
                // Uses the stored user name, via StringUtils3.toDisplayName, once setUserName has
                // run; otherwise uses the generic account title.
                if (type.getUserName() == null) {
                    activity.setActionBarTitle(activity.getString(R.string.account_title));
                } else {
                    activity.setActionBarTitle(StringUtils3.toDisplayName(type.getUserName()));
                }
                break;
            default:
                activity.setActionBarTitle(activity.getString(R.string.app_name));
        }

        // position came from the tab's TabType, so the pager follows the tab bar.
        viewPager.setCurrentItem(position);
        activity.setFabMenuVisible(type.isShowFAB());

        // Report the selected screen to Firebase Analytics
        Class clazz = tabPagerAdapter.getFragmentClass(tab.getTag());
        // Null while the page's fragment isn't in the adapter's cache; then only Logger3.i is
        // called.
        if (clazz != null) {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, AnalyticsScreen.forClass(clazz).getScreenName(), null);
        } else {
            Logger3.i("Developer this tab needs some work for analytics. ");
        }
    }


}
