/*
 * Maps the views of dialog_add_payment into fields once, at construction. mapBindings walks the
 * view tree and fills a three-slot array: slot 0 is the root, and slots 1 and 2 are the buttons
 * found through sViewsWithIds. The binding overrides are empty because the layout binds no
 * expression.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Views of dialog_add_payment: the add-card and add-PayPal choices. It binds no values. */
public class DialogAddPaymentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each slot number here must match the index the private constructor reads, and stay below
        // the count 3 given to mapBindings.
        sViewsWithIds.put(R.id.add_card, 1);
        sViewsWithIds.put(R.id.add_paypal, 2);
    }

    public final Button addCard;
    public final Button addPaypal;

    public DialogAddPaymentBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private DialogAddPaymentBinding(DataBindingComponent component, View view, Object[] objects) {
        // A local field count of 0 means nothing is observed, so onFieldChange has nothing to
        // report.
        super(component, view, 0);
        addCard = (Button) objects[1];
        addPaypal = (Button) objects[2];
        ((View) objects[0]).setTag(null);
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
