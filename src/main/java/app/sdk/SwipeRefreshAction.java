package app.sdk;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Refresh listener of a binding's swipe refresh layout: passes the pull to the binding. */
public final class SwipeRefreshAction implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * The binding classes name this callback onRefresh or onRefreshTriggered; each overrides one,
     * and onRefresh passes the call on to onRefreshTriggered.
     */
    public interface SwipeRefreshCallback {
        default void onRefresh(int sourceId) {
            onRefreshTriggered(sourceId);
        }

        default void onRefreshTriggered(int sourceId) {
        }
    }

    /** Second name of {@link SwipeRefreshCallback}. */
    public interface RefreshCallback extends SwipeRefreshCallback {
    }

    private final SwipeRefreshCallback mListener;
    private final int mSourceId;

    public SwipeRefreshAction(SwipeRefreshCallback listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onRefresh() {
        mListener.onRefresh(mSourceId);
    }
}
