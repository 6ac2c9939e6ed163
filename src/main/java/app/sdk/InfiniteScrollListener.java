package app.sdk;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asks for more items when a list scrolled down shows one of its last VISIBLE_THRESHOLD rows.
 */
public class InfiniteScrollListener extends RecyclerView.OnScrollListener {

    public interface LoadingListener {
        /** Loads the next items. */
        void onRetry();
    }

    private static final int VISIBLE_THRESHOLD = 5;

    private final LoadingListener listener;

    public InfiniteScrollListener(LoadingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (dy <= 0 || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) return;
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - VISIBLE_THRESHOLD) {
            listener.onRetry();
        }
    }
}
