package app.sdk;

import com.dorronor.andraise.instant.model.RaiseCashHistory;

import java.util.List;

/**
 * The Raise Cash history screen: the view model pages the history (PagingController) and shows it
 * in the View. The view model's own names are joined to the paging and scrolling callbacks.
 */
public interface CashHistoryContract extends CashHistoryPresenter, PagingController.PagingListener {

    interface View {
        void setLoadMoreEnabled(boolean enabled);

        void setCashHistory(List<RaiseCashHistory> history);

        void showHttpError(Throwable error);
    }

    /** Drops the page request in flight. */
    void cancel();

    /** Clears the history and loads it again from the first page. */
    void resetHistory();

    void requestNextPage();

    String getFormattedBalance();

    /** Loads the page at nextUrl, the first page when null. */
    void onLoadMore(String nextUrl);

    @Override
    default void loadNext(String nextUrl) {
        onLoadMore(nextUrl);
    }

    @Override
    default void onDataChanged() {
        cancel();
    }

    @Override
    default void onRetry() {
        requestNextPage();
    }
}
