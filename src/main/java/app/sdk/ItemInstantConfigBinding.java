/*
 * Binds a BrandModel to a brand icon, a brand name and a summary line. setModel registers the
 * model in observable slot 0, stores it, marks it dirty and requests a rebind; later property
 * changes on the model come back through onFieldChange and mark it dirty again. executeBindings
 * takes and clears the dirty flags under the lock, then writes all four values in one pass.
 * invalidateAll forces such a pass even when the model itself has not changed.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/**
 * Binding of item_instant_config, one instant config of an Exact Pay list: the brand's icon, its
 * name and the Raise Cash summary of its BrandModel ("Earn 5% Raise Cash").
 */
public class ItemInstantConfigBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    public final ImageView brandIcon;
    public final TextView brandName;
    public final TextView summaryText;
    protected BrandModel mModel;

    // 0x1: the model, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ItemInstantConfigBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: slot 0 is the root LinearLayout and 1 to 3 are icon, name and summary; with
        // no id map, the views are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemInstantConfigBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, which updateRegistration(0, model) uses.
        super(bindingComponent, root, 1);
        this.brandIcon = (ImageView) bindings[1];
        this.brandName = (TextView) bindings[2];
        this.summaryText = (TextView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // The binding tags have served mapBindings and are cleared, which leaves the views' tags
        // free for other uses.
        this.brandIcon.setTag(null);
        this.brandName.setTag(null);
        this.summaryText.setTag(null);
        setRootTag(root);
        // Schedules the first pass; nothing is written until a model is set, because
        // executeBindings skips a null model.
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

    public void setModel(BrandModel model) {
        // Registering slot 0 moves the change listener from any previous model to this one.
        updateRegistration(0, model);
        this.mModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that its model property changed.
        notifyPropertyChanged(com.dorronor.andraise.BR.model);
        requestRebind();
    }

    public BrandModel getModel() {
        return mModel;
    }

    /** The binding of an item_instant_config view inflated without data binding. */
    public static ItemInstantConfigBinding bind(View view) {
        return (ItemInstantConfigBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_instant_config);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the model; any property change on it marks 0x1, and returning true makes the
        // library request a rebind.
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
            // Reading and clearing the flags together under the lock means a change that arrives
            // during the bind sets fresh flags for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BrandModel model = mModel;
        // Mask 0x3 covers both flags, so either a model change (0x1) or invalidateAll (0x2)
        // rewrites every view; with a null model the views keep what they showed.
        if ((dirtyFlags & 0x3L) != 0 && model != null) {
            ImageBindings.loadImage(this.brandIcon, model.getIconUrl());
            this.brandIcon.setContentDescription(model.getIconDescription());
            TextBindings.setText(this.brandName, model.getBrandName());
            TextBindings.setText(this.summaryText, model.getSummary());
        }
    }
}
