/*
 * Maps the views of dialog_wallet_sorting once, at construction. mapBindings fills a four-slot
 * array: slot 0 is the root LinearLayout, and slots 1 to 3 come from the ids registered in the
 * static block. The constructor casts each slot into a public field, and the binding overrides do
 * no work because the layout binds nothing.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of dialog_wallet_sorting (MyCardsDialog): sort choices, group-by-brand box, apply button. */
public class DialogWalletSortingBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each slot number must match the index the constructor casts, and stay below the count 4
        // passed to mapBindings.
        sViewsWithIds.put(R.id.rg_wallet_sort, 1);
        sViewsWithIds.put(R.id.cb_group_by_brand, 2);
        sViewsWithIds.put(R.id.btn_apply_sort, 3);
    }

    public final LinearLayout rootLayout;
    public final RadioGroup sortGroup;
    public final CheckBox groupByBrandCheck;
    public final Button applyButton;

    public DialogWalletSortingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogWalletSortingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.rootLayout = (LinearLayout) bindings[0];
        this.sortGroup = (RadioGroup) bindings[1];
        this.groupByBrandCheck = (CheckBox) bindings[2];
        this.applyButton = (Button) bindings[3];
        // The root's layout tag is cleared after mapping, and setRootTag then links the root view
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // This only asks for a rebind. hasPendingBindings always returns false and executeBindings
        // is empty, so the rebind changes nothing on screen.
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
