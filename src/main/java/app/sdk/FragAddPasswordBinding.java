/*
 * Maps the layout's views into fields, wires the submit click to the view model, and tracks two
 * dirty bits: 0x1 for the view model and 0x2 for a full invalidation. Setting a view model
 * registers it as observable field 0, so its change notifications set the view-model bit.
 * executeBindings has nothing to write to the views and only clears the bits.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * The binding DataBinderMapperImpl builds for frag_add_password: the password field, the button that
 * submits it to the view model, and the Forgot password link. No values are bound.
 */
public class FragAddPasswordBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (tag layout/frag_add_password_0) is slot 0; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers index the bindings array. mapBindings is given 4 slots, for the root and
        // these three views.
        sViewsWithIds.put(R.id.password_input, 1);
        sViewsWithIds.put(R.id.submit_button, 2);
        sViewsWithIds.put(R.id.forgot_password_link, 3);
    }

    public final EditText passwordInput;
    public final Button submitButton;
    public final TextView forgotPasswordLink;
    protected PasswordViewModel viewModel;
    /**
     * The constructor's call to invalidateAll replaces this starting value with 0x2.
     */
    private long dirtyFlags = -1L;

    public FragAddPasswordBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragAddPasswordBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable field: the view model, registered in setViewModel.
        super(bindingComponent, root, 1);
        this.passwordInput = (EditText) bindings[1];
        this.submitButton = (Button) bindings[2];
        this.forgotPasswordLink = (TextView) bindings[3];
        setRootTag(root);
        // Submits the typed text; a click before a view model is set does nothing.
        this.submitButton.setOnClickListener(v -> {
            if (viewModel != null) {
                // The text is read when the button is clicked, so the view model gets whatever has
                // been typed at that moment.
                viewModel.submit(passwordInput.getText().toString());
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the bits rather than OR-ing them, so any pending view-model bit is
            // replaced by 0x2.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    public void setViewModel(PasswordViewModel viewModel) {
        // Registering slot 0 routes later changes on this view model to onFieldChange with
        // localFieldId 0. Passing null removes the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change on the registered view model, whatever its fieldId, sets the view-model bit.
        // Returning true asks for a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
