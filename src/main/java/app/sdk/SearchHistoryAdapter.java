/*
 * Binds a list of SearchItem rows through the shared DataBindingAdapter. Each row is a HistoryItem
 * that attaches to the inflated view_search_history_cell and is re-bound for its item. The click
 * listener is handed to DataBindingAdapter unchanged.
 */
package app.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.searchcards.model.SearchItem;

import java.util.List;

/** The search screen's suggestion rows: past queries and the deals (explore) entries. */
public class SearchHistoryAdapter extends DataBindingAdapter<SearchItem> {

    /** One row: the item's icon and title. */
    public static class HistoryItem extends BaseObservable implements BindableItem<SearchItem> {

        private SearchHistoryCellBinding binding;
        private SearchItem item;

        @Override
        public int getLayoutId() {
            return R.layout.view_search_history_cell;
        }

        @Override
        public void attachView(View view) {
            // Registers this item as the binding's variable, so the layout's expressions read
            // getTitle and getIcon from here.
            binding = SearchHistoryCellBinding.bind(view);
            binding.setHistoryItem(this);
        }

        @Override
        public void bind(SearchItem item) {
            this.item = item;
            // notifyChange makes the binding re-read all getters, so the row shows the new item's
            // title and icon.
            notifyChange();
        }

        @Override
        public ViewDataBinding getBinding() {
            return binding;
        }

        public String getTitle() {
            return item.getTitle();
        }

        public Drawable getIcon() {
            // An icon id of 0 means no icon, so the row gets a null drawable instead of a resource
            // lookup.
            return item.getIcon() != 0 ? ResourceUtils.getDrawable(item.getIcon()) : null;
        }
    }

    public SearchHistoryAdapter(Context context, List<SearchItem> items, OnItemClickListener listener) {
        // The view type is ignored, so every row gets a new HistoryItem of the same cell.
        super(context, viewType -> new HistoryItem(), items, listener);
    }
}
