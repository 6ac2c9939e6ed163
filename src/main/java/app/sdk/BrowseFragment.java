package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.andraise.R;

/**
 * The Explore tab (TabPagerAdapter.TabType.BROWSE), the storefront.
 */
public class BrowseFragment extends BaseFragment {
    private int bottomOffset;

    public static BrowseFragment newInstance() {
        return new BrowseFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_browse, container, false);
        applyBottomOffset(view);
        return view;
    }

    /**
     * Space in px left free at the bottom of the page for the FAB menu and the mini cart: TabActivity
     * passes the FAB spacing plus the cart's height while the cart shows.
     */
    public void setIndex(int offset) {
        bottomOffset = offset;
        if (getView() != null) {
            applyBottomOffset(getView());
        }
    }

    private void applyBottomOffset(View view) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), bottomOffset);
    }
}
