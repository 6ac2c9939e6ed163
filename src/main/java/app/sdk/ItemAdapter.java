package app.sdk;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter over items, with an optional header row above them. addHeader puts a heading at
 * the top of the items; setHeader sets (or replaces) the header row.
 */
public abstract class ItemAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final List<T> items;
    private T header;

    protected ItemAdapter(List<T> items) {
        this.items = items;
    }

    public void setHeader(T header) {
        this.header = header;
        notifyDataSetChanged();
    }

    public void addHeader(T item) {
        items.add(0, item);
        notifyDataSetChanged();
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void insertItems(int position, List<T> newItems) {
        items.addAll(position, newItems);
        notifyDataSetChanged();
    }

    /** The row at position: the header first (when set), then the items; null past them. */
    public T getItem(int position) {
        if (header != null) {
            if (position == 0) {
                return header;
            }
            position--;
        }
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size() + (header != null ? 1 : 0);
    }
}
