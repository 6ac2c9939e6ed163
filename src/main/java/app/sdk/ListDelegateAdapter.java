/*
 * Forwards RecyclerView's callbacks to a DelegatesManager keyed by view type. getItemViewType asks
 * each delegate, in ascending key order, whether it claims the position; onCreateViewHolder builds
 * the holder with the delegate of that key; onBindViewHolder finds that delegate again through the
 * holder's view type. Subclasses register delegates on delegatesManager and set items, and
 * setItems does not notify RecyclerView of the change.
 */
package app.sdk;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * RecyclerView adapter over a list whose rows are drawn by delegates, one per view type; the first
 * delegate (in view type order) that claims a position draws it.
 */
public abstract class ListDelegateAdapter<T extends List<?>> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Draws the rows it claims. */
    public abstract static class Delegate<T> {
        protected abstract boolean isForViewType(@NonNull T items, int position);

        @NonNull
        protected abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent);

        protected abstract void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder);
    }

    public static class DelegatesManager<T> {
        /**
         * SparseArray keeps its keys sorted, so the lowest view type wins when several delegates
         * claim a position; adding a delegate under a key already used replaces the old one.
         */
        private final SparseArray<Delegate<T>> delegates = new SparseArray<>();

        public DelegatesManager<T> addDelegate(int viewType, @NonNull Delegate<T> delegate) {
            delegates.put(viewType, delegate);
            return this;
        }

        /** Throws IndexOutOfBoundsException for a position outside items. */
        public int getItemViewType(@NonNull T items, int position) {
            for (int i = 0; i < delegates.size(); i++) {
                if (delegates.valueAt(i).isForViewType(items, position)) {
                    return delegates.keyAt(i);
                }
            }
            // Every position must be claimed by some delegate, or layout fails with this
            // exception.
            throw new IllegalStateException("No delegate for the item at position " + position);
        }

        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // For a viewType with no delegate, get returns null and this call throws
            // NullPointerException.
            return delegates.get(viewType).onCreateViewHolder(parent);
        }

        public void onBindViewHolder(@NonNull T items, int position, @NonNull RecyclerView.ViewHolder holder) {
            // The delegate is looked up by the holder's view type rather than asked again, so
            // binding uses the delegate that created the holder.
            delegates.get(holder.getItemViewType()).onBindViewHolder(items, position, holder);
        }
    }

    protected final DelegatesManager<T> delegatesManager = new DelegatesManager<>();

    protected T items;

    public T getItems() {
        return items;
    }

    public void setItems(T items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        delegatesManager.onBindViewHolder(items, position, holder);
    }

    @Override
    public int getItemCount() {
        // A null list shows zero rows, so the adapter may be attached before setItems is called.
        return items == null ? 0 : items.size();
    }
}
