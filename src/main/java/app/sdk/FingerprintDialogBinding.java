/*
 * Binds a fingerprint dialog layout that has no variables, so only invalidateAll ever sets a dirty
 * bit. The root is slot 0 and the title, description, cancel and ok views are slots 1 to 4, looked
 * up by id.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

public class FingerprintDialogBinding extends DialogBindingBase {

    // ViewDataBinding binding includes
    private static final ViewDataBinding.IncludedLayouts includes;

    // ViewDataBinding view with ids
    private static final SparseIntArray viewsWithIds;

    private long dirtyFlags;

    static {
        includes = null;

        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.title, 1);
        viewsWithIds.put(com.dorronor.andraise.R.id.fingerprint_description, 2);
        viewsWithIds.put(com.dorronor.andraise.R.id.cancel, 3);
        viewsWithIds.put(com.dorronor.andraise.R.id.ok, 4);
    }

    public FingerprintDialogBinding(DataBindingComponent bindingComponent, View view) {
        // Five slots cover the root plus the four views with ids.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, includes, viewsWithIds));
    }

    private FingerprintDialogBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot order follows viewsWithIds: 3 is cancel, 0 is the root layout, 2 is the
        // description, 4 is ok and 1 is the title.
        super(bindingComponent, view, 0, (TextView)objects[3], (RelativeLayout)objects[0], (TextView)objects[2], (TextView)objects[4], (TextView)objects[1]);
        // The -1 is overwritten by invalidateAll, which sets the single bit 1.
        this.dirtyFlags = -1;
        this.rootLayout.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override  // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override  // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1;
        }
        this.requestRebind();
    }

    /**
     * No views depend on data, so a pass only clears the pending bit.
     */
    @Override  // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    /**
     * No observable fields are registered, so there is never a change to handle.
     */
    @Override  // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
