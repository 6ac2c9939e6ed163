/*
 * Binds no data for its layout. The constructor clears the root's tag and records this binding on
 * the root. Every callback is empty or returns false, so no rebind is ever reported as pending.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the layout view_delivery_type_filter (the delivery type filter), which binds no values. */
public class ViewDeliveryTypeFilterBinding extends ViewDataBinding {

    public ViewDeliveryTypeFilterBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        view.setTag(null);
        // After this the root maps back to this binding, even though nothing is ever bound.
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
