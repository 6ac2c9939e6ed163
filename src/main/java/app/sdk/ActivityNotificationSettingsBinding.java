/*
 * mapBindings returns two slots, the root and the list. The list becomes a public field, and the
 * root's tag is cleared before setRootTag claims the root. setViewModel stores the view model, ORs
 * in bit 0x1 and requests a rebind, while invalidateAll replaces all flags with 0x2.
 * executeBindings only zeroes the flags, so neither path changes a view.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binding of activity_notification_settings: the settings list. The view model is held for the
 * screen; no view reads it.
 */
public class ActivityNotificationSettingsBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.list, 1);
    }

    public final ListView list;
    /**
     * Not passed to updateRegistration, so property changes inside the view model never mark this
     * binding dirty.
     */
    protected INotificationSettingsViewModel viewModel;
    private long mDirtyFlags = -1L;

    public ActivityNotificationSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // 2 slots: the root at 0 and the list at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActivityNotificationSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.list = (ListView) bindings[1];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(INotificationSettingsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // The binding is itself observable, so listeners on it hear that viewModel changed.
        notifyPropertyChanged(BR.viewModel);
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
            // Assigns instead of ORing, so a pending 0x1 is folded into the full-rebind bit.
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
        synchronized (this) {
            // Nothing is read from the view model here; only the flags are cleared.
            mDirtyFlags = 0;
        }
    }
}
