/*
 * Gives the verification screen typed access to its code field, message text, submit button and
 * progress bar, and observes a CodeInputController. setViewModel and the controller's change
 * notices set dirty bit 0x1 and schedule a rebind. executeBindings only clears the flags, so no
 * view is written from the controller.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * The binding DataBinderMapperImpl builds for fragment_enter_verification_code: the code field, the
 * "didn't receive the code" text, the submit button and the progress indicator. No values are bound.
 */
public class FragmentEnterVerificationCodeBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (tag layout/fragment_enter_verification_code_0) is slot 0; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.code_input, 1);
        sViewsWithIds.put(R.id.txt_didnt_recieve_code, 2);
        sViewsWithIds.put(R.id.submit_button, 3);
        sViewsWithIds.put(R.id.progress_view, 4);
    }

    public final EditText codeInput;
    public final TextView messageText;
    public final Button submitButton;
    public final ProgressBar progressView;
    protected CodeInputController viewModel;
    /**
     * Starts fully dirty; the constructor's invalidateAll sets it to 0x2.
     */
    private long dirtyFlags = -1L;

    public FragmentEnterVerificationCodeBinding(DataBindingComponent bindingComponent, View root) {
        // There are 5 slots: the root at 0 and the four mapped views at 1 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentEnterVerificationCodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, slot 0, is reserved for the controller registered in setViewModel.
        super(bindingComponent, root, 1);
        this.codeInput = (EditText) bindings[1];
        this.messageText = (TextView) bindings[2];
        this.submitButton = (Button) bindings[3];
        this.progressView = (ProgressBar) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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

    public void setViewModel(CodeInputController viewModel) {
        // Registering the controller as local field 0 routes its change notices to onFieldChange
        // with id 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that its viewModel property changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true asks the base class to schedule a rebind; other slot ids are ignored.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock makes hasPendingBindings false until the next change or
        // invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
