/*
 * Data-binding class for a layout whose root LinearLayout holds a Toolbar and a FrameLayout
 * container. The constructor resolves three view slots, passes the toolbar and the container to
 * its base class, and marks itself dirty. With no bound variables, dirty state is one bit that
 * invalidateAll sets and executeBindings clears without touching any view.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToolbarFragmentBinding extends app.sdk.FragmentBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null because this layout includes no other layouts.
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers index the bindings array cast in the constructor; slot 0 is the root, which
        // makes the total count 3.
        sViewsWithIds.put(com.dorronor.andraise.R.id.toolbar, 1);
        sViewsWithIds.put(com.dorronor.andraise.R.id.fragment_container, 2);
    }
    private final android.widget.LinearLayout linearContainer;

    public ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ToolbarFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observable local fields, which is why onFieldChange has nothing
        // to dispatch and returns false for every id.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            );
        this.linearContainer = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings relied on to find the root LinearLayout.
        this.linearContainer.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and requests a rebind, so the first pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the mask is the whole of the work here, since no variables are bound to
            // these views.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
