/*
 * Supplies a ViewPager's pages, one per TabType in enum order minus those left out at
 * construction, and keeps a position-keyed cache of the fragments the pager has live. getItem
 * builds a fresh fragment, instantiateItem records whichever fragment the superclass returns, and
 * destroyItem drops it. Lookups by tab turn a TabType into a position with tabs.indexOf and then
 * read the cache. The cache gives null for a page not yet created or a tab left out.
 */
package com.dorronor.andraise.tab;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorronor.andraise.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.sdk.AccountFragment;
import app.sdk.BrowseFragment;
import app.sdk.InstantFragment;
import app.sdk.ListUtils2;
import app.sdk.MyCardsFragment;
import app.sdk.NotificationsFragment;

public class TabPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Copied into an ArrayList because the list from Arrays.asList is fixed-size, and removeAll
     * below would throw.
     */
    private List<TabType> tabs = new ArrayList<>(Arrays.asList(TabType.values()));
    /**
     * Keys are positions in tabs, not enum ordinals: with INSTANT left out, NOTIFICATIONS is
     * cached under 2, not 3.
     */
    private SparseArray<Fragment> fragments = new SparseArray<>();

    public TabPagerAdapter(FragmentManager fm, List<TabType> tabsToLeaveOut) {
        super(fm);

        // removeAll drops every occurrence of each listed tab, and the rest keep enum order. For
        // example, leaving out INSTANT gives MY_CARDS, BROWSE, NOTIFICATIONS and ME at positions 0
        // to 3.
        if (!ListUtils2.isEmpty(tabsToLeaveOut)) {
            tabs.removeAll(tabsToLeaveOut);
        }
    }


    /**
     * Nothing is cached here; instantiateItem caches what the superclass returns, which may be a
     * fragment it already holds rather than this new one.
     */
    @Override
    public Fragment getItem(int i) {
        Fragment fragment;
        TabType tabType;

        tabType = tabs.get(i);

        switch (tabType) {
            case MY_CARDS:
                fragment = MyCardsFragment.newInstance();
                break;
            case BROWSE:
                fragment = BrowseFragment.newInstance();
                break;
            case INSTANT:
                fragment = InstantFragment.newInstance();
                break;
            case NOTIFICATIONS:
                fragment = NotificationsFragment.newInstance();
                break;
            case ME:
                fragment = AccountFragment.newInstance();
                break;
            // Reached only for a TabType without a case above; each of the five current values has
            // one.
            default:
                fragment = null;
                break;
        }


        return fragment;
    }

    /**
     * Null when o isn't in tabs or its page has no live fragment; TabSelectionListener names the
     * analytics screen from this class.
     */
    public Class getFragmentClass(Object o) {
        Class clazz = null;
        Fragment fragment = fragments.get(tabs.indexOf(o));
        if (fragment != null) {
            clazz = fragment.getClass();
        }
        return clazz;
    }

    /**
     * The live fragment of the page at position, or null before the pager has created it.
     */
    public Fragment getFragment(int position) {
        return fragments.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only the page's fragment leaves the cache; the tab keeps its position.
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    public void setBrowseIndex(int index) {
        if (fragments == null) {
            return;
        }
        // Returns quietly when the Browse page isn't live or BROWSE was left out, since indexOf
        // then gives -1 and the cache has no such key. The cast relies on getItem's BROWSE case.
        if (fragments.get(tabs.indexOf(TabType.BROWSE)) == null) {
            return;
        }
        ((BrowseFragment) fragments.get(tabs.indexOf(TabType.BROWSE))).setIndex(index);
    }


    /**
     * Returns the cached fragment's rank among the cache's sorted keys, not a tab position. For
     * example, with pages 1 and 3 live, the page-3 fragment yields 1.
     */
    @Override
    public int getItemPosition(Object o) {

        Fragment fragment = fragments.get(tabs.indexOf(o));
        int position = fragments.indexOfValue(fragment);

        return position;
    }

    /**
     * Keyed by page position so that getFragment and the tab lookups find the fragment until
     * destroyItem removes it.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment createdFragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, createdFragment);

        return createdFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // We don't use page titles in the toolbar
        return null;
    }


    public TabType getTab(int index) {
        return tabs.get(index);
    }

    public int getTabPosition(TabType type) {
        return tabs.indexOf(type);
    }

    @Override
    public int getCount() {
        return ListUtils2.isEmpty(tabs) ? 0 : tabs.size();
    }


    public enum TabType {
        MY_CARDS(R.drawable.ic_tab_copy_content_compat, true, "Wallet tab", "selected Wallet"),
        BROWSE(R.drawable.ic_tab_explore_compat, true, "Explore tab", "selected Explore"),
        INSTANT(R.drawable.ic_tab_raisecash_compat, false, "Exact Pay tab", "selected Exact Pay"),
        NOTIFICATIONS(R.drawable.ic_tab_notifications_compat, false, "Notification tab", "selected Notification"),
        ME(R.drawable.ic_tab_person_compat, false, "My Account tab", "selected My Account");

        private int icon;
        boolean showFAB;
        private String defaultContentDescription;
        private String selectedContentDescription;
        /**
         * Null until setUserName is called; each enum constant is one shared instance, so a name
         * set on ME is seen everywhere TabType.ME is used.
         */
        private String userName;


        TabType(int iconRes, boolean showFAB, String defaultContentDescription, String selectedContentDescription) {
            icon = iconRes;
            this.showFAB = showFAB;
            this.defaultContentDescription = defaultContentDescription;
            this.selectedContentDescription = selectedContentDescription;
        }

        String getDefaultContentDescription() {
            return defaultContentDescription;
        }

        public int getIcon() {
            return icon;
        }

        String getSelectedContentDescription() {
            return selectedContentDescription;
        }

        public boolean isShowFAB() {
            return showFAB;
        }

        String getUserName() {
            return userName;
        }

        void setUserName(String name) {
            userName = name;
        }
    }


}
