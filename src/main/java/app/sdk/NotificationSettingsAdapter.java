/*
 * A ListView-style adapter over NotificationSettingUI items. Each row inflates
 * item_notification_settings and binds its item at once. setItems swaps the list and tells the
 * list view to redraw.
 */
package app.sdk;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.NotificationSettingUI;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the notification settings list (item_notification_settings).
 */
public class NotificationSettingsAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private List<NotificationSettingUI> items;

    /** items may be null: no rows until setItems. */
    public NotificationSettingsAdapter(Context context, List<NotificationSettingUI> items) {
        this.inflater = LayoutInflater.from(context);
        // Null becomes an empty list so getCount always has a list to size; a non-null list is
        // kept by reference.
        this.items = items == null ? new ArrayList<>() : items;
    }

    public void setItems(List<NotificationSettingUI> items) {
        this.items = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public NotificationSettingUI getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a row only while the list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a new row binding;
        // executePendingBindings applies the item before the row is returned.
        ItemNotificationSettingsBinding binding = DataBindingUtil.inflate(inflater, R.layout.item_notification_settings, parent, false);
        binding.setItem(getItem(position));
        binding.executePendingBindings();
        return binding.getRoot();
    }
}
