/*
 * Gives callers the warning's root container and its fix button. Only the button is found by id;
 * the root fills slot 0. No values are bound, so visibility and click handling are set on these
 * views directly.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Binding of item_notification_settings_alert_header: the "notifications are off" warning
 * (container, hidden at first) and its fix button.
 */
public class ItemNotificationSettingsAlertHeaderBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // One id entry for slot 1; slot 0 is the root, so mapBindings takes two slots.
        sViewsWithIds.put(R.id.btn_fix_notifications, 1);
    }

    public final LinearLayout container;
    public final Button fixButton;

    public ItemNotificationSettingsAlertHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemNotificationSettingsAlertHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root view itself is the container, so hiding the container hides the whole header.
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.fixButton = (Button) bindings[1];
        setRootTag(root);
        // invalidateAll only requests a rebind; executeBindings writes nothing.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false at all times, since no field tracks changes.
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
