/*
 * RecyclerView adapter that shows list elements through bindable item objects made by an
 * ItemFactory. onCreateViewHolder asks the factory for an item per view type, inflates that item's
 * layout, attaches the view and wraps both in a BindingViewHolder with a click listener.
 * onBindViewHolder later hands the element at each position to the holder's item and flushes its
 * data bindings. Item ids come from BaseResource ids when the element is one, otherwise from the
 * position.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.apiv2.model.BaseResource;

import java.util.List;

public class DataBindingAdapter<T> extends RecyclerView.Adapter<BindingViewHolder<T>> {
    private Context context;
    private ItemFactory<T> factory;
    private List<T> items;
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(BindingViewHolder bindingViewHolder);
    }

    public DataBindingAdapter(Context context, ItemFactory<T> itemFactory, List<T> list, OnItemClickListener onItemClickListener) {
        this.items = list;
        this.factory = itemFactory;
        this.mOnItemClickListener = onItemClickListener;
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public long getItemId(int i) {
        T item = getItem(i);
        // Example: a BaseResource element yields getIdAsLong(); a plain String at position 3
        // yields 3.
        return item instanceof BaseResource ? ((BaseResource) item).getIdAsLong() : i;
    }

    @Override
    public void onBindViewHolder(final BindingViewHolder<T> bindingViewHolder, int i) {
        bindingViewHolder.getBinding().bind(getItem(i));
        // For an observable item, notifyChange tells listeners that every property changed, so
        // views bound to it re-read after the new element is bound.
        if (bindingViewHolder.getBinding() instanceof androidx.databinding.BaseObservable) {
            ((androidx.databinding.BaseObservable) bindingViewHolder.getBinding()).notifyChange();
        }
        if (bindingViewHolder.getBinding().getBinding() != null) {
            // Applies pending binding values at once rather than on the next frame, so a recycled
            // row does not briefly show the previous element.
            bindingViewHolder.getBinding().getBinding().executePendingBindings();
        }
    }

    @Override
    public BindingViewHolder<T> onCreateViewHolder(ViewGroup viewGroup, int i) {
        final BindingViewHolder<T> bindingViewHolder;
        // This class does not override getItemViewType, so unless a subclass does, the factory
        // receives 0 for every row.
        final BindableItem<T> item = this.factory.createItem(i);
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View itemView = this.mInflater.inflate(item.getLayoutId(), viewGroup, false);
        item.attachView(itemView);
        bindingViewHolder = new BindingViewHolder<>(item, itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at click time and may be null, in which case clicks do
                // nothing.
                if (DataBindingAdapter.this.mOnItemClickListener != null) {
                    DataBindingAdapter.this.mOnItemClickListener.onItemClick(bindingViewHolder);
                }
            }
        });
        return bindingViewHolder;
    }

    public void setItems(List<T> list) {
        // The list is kept by reference, not copied, and every row is rebound.
        this.items = list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        List<T> list = this.items;
        // A null list counts as empty here, though getItem and indexOf would throw
        // NullPointerException on it.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    public List<T> getItems() {
        return this.items;
    }

    public T getItem(int i) {
        return this.items.get(i);
    }

    public int indexOf(T t) {
        return this.items.indexOf(t);
    }
}
