/*
 * Finds the four text views of a history row by id and exposes them, together with the root
 * layout, for the adapter to fill directly; no value is bound. The constructor ends with
 * invalidateAll, which only requests a rebind, and since executeBindings is empty and
 * hasPendingBindings is false, that rebind changes nothing on screen.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Binding of item_raise_cash_activity (a Raise Cash history row, filled by CashHistoryAdapter):
 * label, description, date and amount.
 */
public class ItemCardBindingImpl extends ViewDataBinding {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_cash_amount, 1);
        sViewsWithIds.put(R.id.txt_cash_label, 2);
        sViewsWithIds.put(R.id.txt_cash_description, 3);
        sViewsWithIds.put(R.id.txt_cash_date, 4);
    }

    public final RelativeLayout rootLayout;
    public final TextView amountText;
    public final TextView labelText;
    public final TextView descriptionText;
    public final TextView dateText;

    public ItemCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Size 5: slot 0 the root layout, slots 1 to 4 the ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The layout root has to be a RelativeLayout, or this cast throws.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.amountText = (TextView) bindings[1];
        this.labelText = (TextView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.dateText = (TextView) bindings[4];
        // Clears the root's tag once it has been mapped.
        this.rootLayout.setTag(null);
        // Records this binding on the root view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
