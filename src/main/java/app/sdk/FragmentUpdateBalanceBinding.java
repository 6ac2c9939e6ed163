/*
 * Exposes the balance dialog's root, title, amount field and save button. No observable is watched
 * and executeBindings is empty, so the dialog code reads and writes these views itself.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of fragment_update_balance (BalanceDetailsDialog): title, amount field, save button. */
public class FragmentUpdateBalanceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.txt_balance_title, 1);
        sViewsWithIds.put(R.id.et_balance_amount, 2);
        sViewsWithIds.put(R.id.btn_save_balance, 3);
    }

    public final LinearLayout rootLayout;
    public final TextView titleText;
    public final EditText amountInput;
    public final Button saveButton;

    public FragmentUpdateBalanceBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0 and the three views listed by id at 1 to 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentUpdateBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // The root is cast to LinearLayout, so the layout's root must be one.
        this.rootLayout = (LinearLayout) bindings[0];
        this.titleText = (TextView) bindings[1];
        this.amountInput = (EditText) bindings[2];
        this.saveButton = (Button) bindings[3];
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
        // Requests a rebind but sets no flag, and hasPendingBindings stays false.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because the layout binds no values.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
