/*
 * Binds the notification settings header, which holds the included alert header and a title. The
 * constructor hands the include's binding and the title view to NotificationSettingsHeaderBinding.
 * invalidateAll, executeBindings and hasPendingBindings all defer to that included binding, since
 * the header binds no values of its own.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Binding of item_notification_settings_header: slot 0 the root, 1 the included warning, 2 the
 * title.
 */
public class ItemNotificationSettingsHeaderBinding extends NotificationSettingsHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // The include sits inside the slot 0 root; its binding goes to slot 1 and is created from
        // the alert header layout.
        sIncludes.setIncludes(0, new String[]{"item_notification_settings_alert_header"}, new int[]{1},
                new int[]{R.layout.item_notification_settings_alert_header});
        // The title is found by id and put in slot 2.
        sViewsWithIds.put(R.id.tv_notification_title, 2);
    }

    public ItemNotificationSettingsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemNotificationSettingsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ItemNotificationSettingsAlertHeaderBinding) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Attaches the included binding as a child of this one.
        setContainedBinding(notificationsWarning);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the included warning can have pending work, so its answer stands for the whole
        // header.
        return notificationsWarning.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        notificationsWarning.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Runs the warning's pending bindings within this binding's pass.
        executeBindingsOn(notificationsWarning);
    }
}
