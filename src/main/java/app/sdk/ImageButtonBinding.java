/*
 * Data binding for a layout whose root is a single ImageButton with no variables. The constructors
 * map that view, mark the binding dirty and request a rebind, and executeBindings only clears the
 * dirty flags, which every method reads and writes under the object's lock.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImageButtonBinding extends BaseDataBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEWS_WITH_IDS = null;
    private final ImageButton button;
    private long dirtyFlags;

    public ImageButtonBinding(DataBindingComponent bindingComponent, View view) {
        // mapBindings collects 1 view from the layout; the null includes and id tables mean there
        // are no nested layouts or extra id-bound views.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, INCLUDES, VIEWS_WITH_IDS));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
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
            // No fields are bound, so a rebind only resets dirtyFlags to 0, which makes
            // hasPendingBindings return false.
            this.dirtyFlags = 0L;
        }
    }

    private ImageButtonBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // Everything starts out dirty until the first bind.
        this.dirtyFlags = -1;
        this.button = (ImageButton) bindings[0];
        this.button.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
