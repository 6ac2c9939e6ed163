/*
 * Wraps the inflated inline log-in screen. mapBindings collects 12 slots: slot 0 is the root, and
 * slots 1–11 are the ids in sViewsWithIds. The private constructor hands slots 1–11 to the
 * superclass constructor in a fixed order of types. dirtyFlags is guarded by this: invalidateAll
 * sets it to 1 and requests a rebind, hasPendingBindings reports whether it is nonzero, and
 * executeBindings resets it to 0.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.InlinePasswordView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * The binding DataBinderMapperImpl builds for activity_inline_login (the screen reaches it as
 * {@link LoginFormBinding2}). The layout binds no values, so a bind only clears the dirty flags.
 */
public class ActivityInlineLoginBinding extends LoginFormBinding2 {
    /**
     * With no included layouts, mapBindings gets null here and only resolves the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (tag layout/activity_inline_login_0) is slot 0; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.next_button, 1);
        sViewsWithIds.put(R.id.scroll_view, 2);
        sViewsWithIds.put(R.id.back_button, 3);
        sViewsWithIds.put(R.id.forgot_button, 4);
        sViewsWithIds.put(R.id.email_input, 5);
        sViewsWithIds.put(R.id.email_layout, 6);
        sViewsWithIds.put(R.id.password_input, 7);
        sViewsWithIds.put(R.id.password_view, 8);
        sViewsWithIds.put(R.id.password_layout, 9);
        sViewsWithIds.put(R.id.submit_button, 10);
        sViewsWithIds.put(R.id.error_text, 11);
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending from construction until
     * the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ActivityInlineLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 12 is the root plus the eleven mapped ids; it must stay one more than the highest slot
        // number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityInlineLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must agree with the slot number above and with the superclass constructor's
        // parameter order, or the constructor throws ClassCastException. The 0 means no observed
        // fields.
        super(bindingComponent, root, 0, (MaterialButton) bindings[1], (ScrollView) bindings[2], (MaterialButton) bindings[3], (MaterialButton) bindings[4], (TextInputEditText) bindings[5], (TextInputLayout) bindings[6], (TextInputEditText) bindings[7], (InlinePasswordView) bindings[8], (TextInputLayout) bindings[9], (MaterialButton) bindings[10], (TextView) bindings[11]);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs once before the
        // first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change can mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Only the flag reset happens here, because no view takes a bound value.
            dirtyFlags = 0L;
        }
    }
}
