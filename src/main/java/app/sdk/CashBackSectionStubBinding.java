package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of the layout cash_back_section_stub (the placeholder of the brand page's cash-back section), which binds no values. */
public class CashBackSectionStubBinding extends ViewDataBinding {

    public CashBackSectionStubBinding(DataBindingComponent component, View view) {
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
