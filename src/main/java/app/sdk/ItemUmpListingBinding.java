/*
 * Links an inflated listing view to this binding and binds no values, so callers fill the view
 * directly.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the layout item_ump_listing (one brand page listing), which binds no values. */
public class ItemUmpListingBinding extends ViewDataBinding {

    public ItemUmpListingBinding(DataBindingComponent component, View view) {
        // Zero observable slots; setRootTag lets DataBindingUtil.getBinding find this binding from
        // the view.
        super(component, view, 0);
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
