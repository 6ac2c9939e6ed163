package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorronor.andraise.R;

import java.util.List;

/**
 * ListView adapter whose rows are BindableItems from an ItemFactory: a row is created and attached
 * once per recycled view (kept in its tag R.id.bindable_item) and bound to the item at each position.
 */
public class BaseListAdapter<T> extends BaseAdapter {

    private final LayoutInflater inflater;
    private final ItemFactory<T> factory;
    private List<T> items;

    public BaseListAdapter(Context context, ItemFactory<T> factory, List<T> items) {
        this.inflater = LayoutInflater.from(context);
        this.factory = factory;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    public int indexOf(T item) {
        return items.indexOf(item);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        BindableItem<T> row;
        if (convertView == null) {
            row = factory.createItem(getItemViewType(position));
            convertView = inflater.inflate(row.getLayoutId(), parent, false);
            row.attachView(convertView);
            convertView.setTag(R.id.bindable_item, row);
        } else {
            row = (BindableItem<T>) convertView.getTag(R.id.bindable_item);
        }
        row.bind(getItem(position));
        return convertView;
    }
}
