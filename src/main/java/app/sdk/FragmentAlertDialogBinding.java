/*
 * Gives a dialog typed access to its title, message and two buttons, each found once by id when
 * the binding is built. Nothing is bound, so every rebind hook is empty and the constructor
 * schedules no rebind.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of fragment_alert_dialog, which binds no values: title, message and two buttons. */
public class FragmentAlertDialogBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.alert_title, 1);
        sViewsWithIds.put(R.id.alert_message, 2);
        sViewsWithIds.put(R.id.alert_negative_button, 3);
        sViewsWithIds.put(R.id.alert_positive_button, 4);
    }

    public final TextView alertTitle;
    public final TextView alertMessage;
    public final Button alertNegativeButton;
    public final Button alertPositiveButton;

    public FragmentAlertDialogBinding(DataBindingComponent bindingComponent, View root) {
        // There are 5 slots: the root at 0 plus the four mapped ids at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentAlertDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.alertTitle = (TextView) bindings[1];
        this.alertMessage = (TextView) bindings[2];
        this.alertNegativeButton = (Button) bindings[3];
        this.alertPositiveButton = (Button) bindings[4];
        ((View) bindings[0]).setTag(null);
        // Keeps this binding on the root view; the root's plain tag was cleared first, after
        // mapBindings had read it.
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no bound values nothing is ever pending, even right after construction.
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
