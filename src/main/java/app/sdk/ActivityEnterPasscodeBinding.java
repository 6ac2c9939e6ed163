/*
 * Concrete binding for the passcode layout. It maps three slots and passes the placeholder and the
 * keypad to EnterPasscodeBinding. The presenter is registered as local field 0, so setting it or a
 * property change marks bit 1, while invalidateAll marks bit 2. executeBindings only clears the
 * flags.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.NumericKeyPadView;

/**
 * The binding DataBinderMapperImpl builds for activity_enter_passcode: the keypad fragment's place
 * and the keypad. The presenter is only held; no values are bound.
 */
public class ActivityEnterPasscodeBinding extends EnterPasscodeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (tag layout/activity_enter_passcode_0) is slot 0; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_placeholder, 1);
        sViewsWithIds.put(R.id.key_pad, 2);
    }

    private long dirtyFlags = -1L;

    public ActivityEnterPasscodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivityEnterPasscodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observable slot that setPresenter uses.
        super(bindingComponent, root, 1, (FrameLayout) bindings[1], (NumericKeyPadView) bindings[2]);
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
    public void setPresenter(PasscodeContract presenter) {
        // Registering replaces any earlier presenter's observation in slot 0, so only the current
        // presenter marks the binding dirty.
        updateRegistration(0, presenter);
        this.presenter = presenter;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
            // Flags are still reset so that hasPendingBindings turns false after each pass instead
            // of reporting pending work forever.
            dirtyFlags = 0L;
        }
    }
}
