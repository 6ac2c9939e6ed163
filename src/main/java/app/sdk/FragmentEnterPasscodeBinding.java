/*
 * Keeps the passcode field and the header's visibility in step with a PasscodeViewModel. Setting
 * the model, or a change notice from it, sets dirty bit 0x1; invalidateAll sets 0x2, and either
 * one schedules a rebind. executeBindings takes and clears the bits under the lock, then writes
 * the views only when a bit is set and a model is present.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * The binding DataBinderMapperImpl builds for fragment_enter_passcode. The typed digits and the
 * header's visibility come from the view model.
 */
public class FragmentEnterPasscodeBinding extends PasscodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (tag layout/fragment_enter_passcode_0) is slot 0; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.passcode_header, 1);
        sViewsWithIds.put(R.id.edt_pin, 2);
        sViewsWithIds.put(R.id.clear_button, 3);
        sViewsWithIds.put(R.id.edit_text_underline, 4);
        sViewsWithIds.put(R.id.txt_wrong_pin, 5);
        sViewsWithIds.put(R.id.whats_new_button, 6);
    }

    private long dirtyFlags = -1L;

    public FragmentEnterPasscodeBinding(DataBindingComponent bindingComponent, View root) {
        // There are 7 slots: the root at 0 and the six mapped views at 1 to 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentEnterPasscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves observed field slot 0 for the view model; the six views go to the base
        // class, but the root in slot 0 is not passed.
        super(bindingComponent, root, 1, (TextView) bindings[1], (EditText) bindings[2], (ImageView) bindings[3], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6]);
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

    @Override
    public void setViewModel(PasscodeViewModel viewModel) {
        // Registers the model as local field 0, so its notices arrive at onFieldChange with id 0.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule a rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PasscodeViewModel viewModel = this.viewModel;
        // The mask 0x3 matches either bit; with no model, the views keep what they already show.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            // For example, if the field shows 12 and the model holds 123, setText runs; if both
            // hold 123, it is skipped.
            String passcode = viewModel.getPasscode();
            // Only a changed value is written, so the cursor is not reset on every bind.
            if (!passcode.equals(this.passcodeInput.getText().toString())) {
                this.passcodeInput.setText(passcode);
            }
            this.headerText.setVisibility(viewModel.isHeaderVisible() ? View.VISIBLE : View.GONE);
        }
    }
}
