/*
 * Adapts a list of explore pages to a view pager. The page count is the list size, each position
 * builds a new fragment for that page, and each tab title is resolved from the page's string
 * resource.
 */
package app.sdk;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dorronor.andraise.explore.model.ExplorePage;

import java.util.List;

/** One ExploreBrandFragment per explore page, titled with the page's title. */
public class ExplorePagerAdapter extends FragmentStatePagerAdapter {

    private final List<ExplorePage> pages;

    public ExplorePagerAdapter(FragmentManager fragmentManager, List<ExplorePage> pages) {
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the fragment of the visible page
        // reaches the resumed state, and neighbouring pages stop at started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.pages = pages;
    }

    @Override
    public Fragment getItem(int position) {
        return ExploreBrandFragment.newInstance(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return StringUtils3.getString(pages.get(position).getTitleRes());
    }
}
