package app.sdk;

import com.dorronor.andraise.instant.model.RaiseCashHistory;

import java.util.List;

/** The Raise Cash history view model as its screen holds it (see CashHistoryContract). */
public interface CashHistoryPresenter extends CollapsingListViewModel, InfiniteScrollListener.LoadingListener {

    /** The screen's callbacks under its own names, joined to CashHistoryContract.View. */
    interface Listener extends CashHistoryContract.View {
        void onHistoryLoaded(List<RaiseCashHistory> history);

        void onLoadingChanged(boolean isLoading);

        @Override
        default void setCashHistory(List<RaiseCashHistory> history) {
            onHistoryLoaded(history);
        }

        @Override
        default void setLoadMoreEnabled(boolean enabled) {
            onLoadingChanged(enabled);
        }
    }
}
