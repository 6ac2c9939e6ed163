/*
 * Binds a search history row to an observable HistoryItem, showing the item's title and its icon
 * as a start drawable. setHistoryItem registers the item as local field 0 and sets bit 0x1, and
 * changes on the item set the same bit. invalidateAll sets 0x2. executeBindings snapshots and
 * clears the flags and writes only when an item is set; with a null item the row keeps its old
 * content.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_search_history_cell (see SearchHistoryCellBinding): the item's icon and title. */
public class ViewSearchHistoryCellBinding extends SearchHistoryCellBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: the item, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ViewSearchHistoryCellBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root layout and the history text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ViewSearchHistoryCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[1]);
        this.rootLayout.setTag(null);
        this.historyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setHistoryItem(SearchHistoryAdapter.HistoryItem historyItem) {
        // Starts observing the new item and stops observing the previous one before storing it.
        updateRegistration(0, historyItem);
        this.historyItem = historyItem;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchHistoryAdapter.HistoryItem item = historyItem;
        // Either the item bit or the full-rebind bit (0x3) triggers a write, but only for a
        // non-null item.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            TextBindings.setText(this.historyText, item.getTitle());
            // The icon is set as the start drawable at its intrinsic size, so it appears on the
            // right in right-to-left layouts. Passing null for the other sides clears them.
            this.historyText.setCompoundDrawablesRelativeWithIntrinsicBounds(item.getIcon(), null, null, null);
        }
    }
}
