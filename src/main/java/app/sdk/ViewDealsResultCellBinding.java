/*
 * Wraps the root of a layout that binds no data. The constructor clears the root's tag and records
 * this binding on it. Each binding callback does nothing or returns false, so no rebind is ever
 * pending.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the layout view_deals_result_cell (one deals search result), which binds no values. */
public class ViewDealsResultCellBinding extends ViewDataBinding {

    public ViewDealsResultCellBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // The tag is cleared before setRootTag, which stores this binding on the root.
        view.setTag(null);
        setRootTag(view);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
