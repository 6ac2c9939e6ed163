package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the layout item_brand_card_terms (one card terms row of a brand), which binds no values. */
public class ItemBrandCardTermsBinding extends ViewDataBinding {

    public ItemBrandCardTermsBinding(DataBindingComponent component, View view) {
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
