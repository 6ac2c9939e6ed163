/*
 * Exposes the five receipt views as typed fields for the screen code to fill. No observable is
 * watched and nothing is bound, so every bind hook is a no-op.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of fragment_instant_receipt, which binds no values: the instant order receipt: brand, amount, order number and a done button. */
public class FragmentInstantReceiptBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.receipt_brand_image, 1);
        sViewsWithIds.put(R.id.receipt_brand_name, 2);
        sViewsWithIds.put(R.id.receipt_amount, 3);
        sViewsWithIds.put(R.id.receipt_order_number, 4);
        sViewsWithIds.put(R.id.receipt_done_button, 5);
    }

    public final ImageView receiptBrandImage;
    public final TextView receiptBrandName;
    public final TextView receiptAmount;
    public final TextView receiptOrderNumber;
    public final Button receiptDoneButton;

    public FragmentInstantReceiptBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots: the root at 0 plus the five ids at 1 to 5. The constructor reads index 5, so
        // this count has to be larger than the highest slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentInstantReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that there are no observables to register.
        super(bindingComponent, root, 0);
        // Each cast must match the slot given in the static map and the view's type in the layout.
        // A changed view type needs the matching cast changed here.
        this.receiptBrandImage = (ImageView) bindings[1];
        this.receiptBrandName = (TextView) bindings[2];
        this.receiptAmount = (TextView) bindings[3];
        this.receiptOrderNumber = (TextView) bindings[4];
        this.receiptDoneButton = (Button) bindings[5];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is bound, so there is never a pending bind.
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
