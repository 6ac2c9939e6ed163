/*
 * Data binding for a layout whose only mapped view is a FrameLayout root, with no variables or
 * bound expressions. It keeps one dirty flag: the constructor and invalidateAll set it and request
 * a rebind, executeBindings clears it, and hasPendingBindings reports whether it is set.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutDataBinding extends BindingBase2 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;
    private long dirtyFlags;
    private final FrameLayout rootView;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    public FrameLayoutDataBinding(DataBindingComponent bindingComponent, View view) {
        // Mapping one slot with no included layouts or id map collects only the root view.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, includes, viewsWithIds));
    }

    private FrameLayoutDataBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Overwritten with 1 by the invalidateAll call at the end of the constructor.
        this.dirtyFlags = -1L;
        this.rootView = (FrameLayout) bindings[0];
        // Clears the root's layout tag before setRootTag links the view to this binding.
        this.rootView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
