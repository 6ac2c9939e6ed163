/*
 * Data binding for a filter bar layout. The public constructor maps six views out of root.
 * sViewsWithIds places four id-mapped views in slots 2 to 5, which go to the base class, and the
 * private constructor reads a LinearLayout from slot 0 and an included layout from slot 1. The
 * binding has no variables, so the dirty flags only record whether a rebind is pending:
 * invalidateAll sets them and requests a rebind, and executeBindings clears them.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

public class FilterBarBinding extends BaseFilterBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final IncludeLayoutBinding mboundView1;
    private final LinearLayout mboundView0;
    /**
     * Starting at -1 marks every bit dirty until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FilterBarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FilterBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[5], (RelativeLayout) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        // Slot 1 may be null, in which case no included binding is created and mboundView1 stays
        // null.
        this.mboundView1 = (bindings[1] != null) ? IncludeLayoutBinding.bind((View) bindings[1]) : null;
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the initial -1, means a rebind is due.
            if (this.mDirtyFlags != 0L) return true;
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A single bit is enough, since there are no variables or observed fields to track
            // separately.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Never reports a change, because the super call registers zero local fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no values to push into the views, so only the pending state is cleared.
            this.mDirtyFlags = 0;
        }
    }

    static {
        sIncludes = null;
        // Maps view ids to their indices in the bindings array that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rel_bottom_bar, 2);
        sViewsWithIds.put(R.id.txt_clear, 3);
        sViewsWithIds.put(R.id.txt_done, 4);
        sViewsWithIds.put(R.id.container_filters_list, 5);
    }
}
