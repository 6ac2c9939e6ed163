/*
 * Shows one NotificationSettingUI as a row. setItem stores the item, marks it dirty and requests a
 * rebind; executeBindings then copies icon, title, subtitle, switch state and opacity from it. The
 * item is not registered as an observable, so changes inside it appear only after another setItem
 * or invalidateAll.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.model.v2.NotificationSettingUI;

/**
 * Binding of item_notification_settings: one setting's icon, title, description and on/off
 * switch. A row whose state is DISABLED_STATE is drawn at half opacity.
 */
public class ItemNotificationSettingsBinding extends ViewDataBinding {

    public final ImageView icon;
    public final TextView title;
    public final TextView subtitle;
    public final SwitchCompat status;
    private NotificationSettingUI item;
    private long mDirtyFlags = -1L;

    public ItemNotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots found by binding tags: 0 the root, then icon, title, subtitle and switch.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, null));
    }

    private ItemNotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.icon = (ImageView) bindings[1];
        this.title = (TextView) bindings[2];
        this.subtitle = (TextView) bindings[3];
        this.status = (SwitchCompat) bindings[4];
        // Clears each mapped view's binding tag, the root's included.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public void setItem(NotificationSettingUI item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are cleared before the null check, so hasPendingBindings turns false even when no
        // item is set.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        if (item == null) {
            return;
        }
        icon.setImageResource(item.getImgSrc());
        title.setText(item.getTitle());
        subtitle.setText(item.getSubtitle());
        // setChecked calls any OnCheckedChangeListener on the switch when the state changes, so a
        // listener attached before binding also sees these updates.
        status.setChecked(item.isStatus());
        // Setting 1f for every other state undoes the dimming when the same binding later gets an
        // enabled item.
        getRoot().setAlpha(item.getState() == NotificationSettingUI.DISABLED_STATE ? 0.5f : 1f);
    }
}
