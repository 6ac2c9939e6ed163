/*
 * Binds a brand search result cell to an observable BrandSearchCell; the cell's four views are
 * held by the superclass. setCell registers the cell as local field 0 and sets bit 0x1, a change
 * on the cell sets the same bit through onFieldChange, and invalidateAll sets 0x2. executeBindings
 * snapshots and clears the flags, then loads the icon, brand name and savings text, but only when
 * a cell is set. With a null cell the views keep what they last showed.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of view_instant_result_cell (see InstantResultCellBinding): icon, name and savings. */
public class ViewInstantResultCellBinding extends InstantResultCellBinding {

    /**
     * With no includes and no id table, the views are matched only by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: the cell, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ViewInstantResultCellBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the layout, the icon and two text views, in the order they are passed to
        // super.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewInstantResultCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, for the observed cell.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]);
        this.cellLayout.setTag(null);
        this.brandIcon.setTag(null);
        this.brandName.setTag(null);
        this.savingsText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void setCell(BrandSearchAdapter.BrandSearchCell cell) {
        // Moves observation from the previous cell to this one before it is stored.
        updateRegistration(0, cell);
        this.mCell = cell;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered, so only changes on the cell count.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandSearchAdapter.BrandSearchCell cell = mCell;
        // After construction with no cell set, the flags are 0x2. 0x2 & 0x3 is non-zero, but the
        // null cell skips every write.
        if ((dirtyFlags & 0x3L) != 0 && cell != null) {
            ImageBindings.loadImage(this.brandIcon, cell.getIconUrl());
            TextBindings.setText(this.brandName, cell.getBrandName());
            TextBindings.setText(this.savingsText, cell.getSavingsText());
        }
    }
}
