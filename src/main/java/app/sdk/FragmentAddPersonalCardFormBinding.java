/*
 * Wraps the inflated card form so the fragment reaches its eleven input views through typed
 * fields, and binds nothing itself. The constructor finds every view once by id through
 * mapBindings. setViewModel only stores the view model, so all the rebind hooks do nothing.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dorronor.andraise.R;

/**
 * Binding of fragment_add_personal_card_form: the card number, CSC and UPC fields (each with its
 * layout and tooltip; shown for the fields the brand has) and the balance field.
 */
public class FragmentAddPersonalCardFormBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is the root,
     * which is found by its layout tag rather than by id.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.number_layout, 1);
        sViewsWithIds.put(R.id.number_input, 2);
        sViewsWithIds.put(R.id.number_tooltip, 3);
        sViewsWithIds.put(R.id.csc_layout, 4);
        sViewsWithIds.put(R.id.csc_input, 5);
        sViewsWithIds.put(R.id.csc_tooltip, 6);
        sViewsWithIds.put(R.id.upc_layout, 7);
        sViewsWithIds.put(R.id.upc_input, 8);
        sViewsWithIds.put(R.id.upc_tooltip, 9);
        sViewsWithIds.put(R.id.balance_layout, 10);
        sViewsWithIds.put(R.id.balance_input, 11);
    }

    public final TextInputLayout numberLayout;
    public final TextInputEditText numberInput;
    public final TextView numberTooltip;
    public final TextInputLayout cscLayout;
    public final TextInputEditText cscInput;
    public final TextView cscTooltip;
    public final TextInputLayout upcLayout;
    public final TextInputEditText upcInput;
    public final TextView upcTooltip;
    public final TextInputLayout balanceLayout;
    public final TextInputEditText balanceInput;
    protected AddCardViewModel viewModel;

    public FragmentAddPersonalCardFormBinding(DataBindingComponent bindingComponent, View root) {
        // The array size is 12, the highest slot (11) plus one; the null means there are no
        // included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentAddPersonalCardFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Each cast expects the view with the mapped id to have that type, or the constructor
        // throws ClassCastException; an id missing from the layout leaves its field null.
        numberLayout = (TextInputLayout) bindings[1];
        numberInput = (TextInputEditText) bindings[2];
        numberTooltip = (TextView) bindings[3];
        cscLayout = (TextInputLayout) bindings[4];
        cscInput = (TextInputEditText) bindings[5];
        cscTooltip = (TextView) bindings[6];
        upcLayout = (TextInputLayout) bindings[7];
        upcInput = (TextInputEditText) bindings[8];
        upcTooltip = (TextView) bindings[9];
        balanceLayout = (TextInputLayout) bindings[10];
        balanceInput = (TextInputEditText) bindings[11];
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // This calls the empty override below, so construction schedules no rebind.
        invalidateAll();
    }

    /** The form binds no values from the view model; it is kept for the fragment. */
    public void setViewModel(AddCardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: with no bound values there is never work pending.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
