package app.sdk;

import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

/**
 * Child scroll check of a binding's swipe refresh layout: asks the binding whether its list can
 * still scroll up, so a pull starts a refresh only at the top.
 */
public final class RefreshAction implements CustomSwipeRefreshLayout.ChildScrollController {

    public interface RefreshCallback {
        boolean canScrollUp(int sourceId);
    }

    /** Second name of {@link RefreshCallback}. */
    public interface SwipeRefreshCallback extends RefreshCallback {
    }

    private final RefreshCallback mListener;
    private final int mSourceId;

    public RefreshAction(RefreshCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean canChildScroll() {
        return mListener.canScrollUp(mSourceId);
    }
}
