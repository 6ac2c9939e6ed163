/*
 * Binds a brand page view model to a layout of ten views. Three updates are bound: the banner
 * image, its content description and the hint text. The other views are only held. Property
 * changes become bits in mDirtyFlags under the object lock, requestRebind schedules a pass, and
 * executeBindings consumes the bits and updates only the views whose mask matches.
 */
package app.sdk;

import com.dorronor.andraise.R;

public class InstantHomepageBinding extends ViewBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts NO_BINDING_INFO = null;
    /**
     * Maps layout ids to slots 3 through 9 of the bindings array; slots 0 to 2, the container,
     * banner and hint views, are not in this map.
     */
    private static final android.util.SparseIntArray VIEW_INDEX_MAP;

    static {
        VIEW_INDEX_MAP = new android.util.SparseIntArray();
        VIEW_INDEX_MAP.put(R.id.appbar, 3);
        VIEW_INDEX_MAP.put(R.id.btn_fav, 7);
        VIEW_INDEX_MAP.put(R.id.cart_layout, 9);
        VIEW_INDEX_MAP.put(R.id.collapsing_toolbar, 4);
        VIEW_INDEX_MAP.put(R.id.constraint_appbar, 6);
        VIEW_INDEX_MAP.put(R.id.new_list, 8);
        VIEW_INDEX_MAP.put(R.id.toolbar, 5);
    }

    // 0x1: view model, 0x2-0x20: its observed properties, 0x40: rebind everything
    private long mDirtyFlags = -1L;

    public InstantHomepageBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull android.view.View root) {
        // 10 is the size of the bindings array, slots 0 through 9.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, NO_BINDING_INFO, VIEW_INDEX_MAP));
    }

    private InstantHomepageBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 1
              , (com.google.android.material.appbar.AppBarLayout) bindings[3]
              , (android.widget.ImageButton) bindings[7]
              , (com.dorronor.andraise.widget.MiniCartView) bindings[9]
              , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
              , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
              , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
              , (android.widget.ImageView) bindings[1]
              , (androidx.recyclerview.widget.RecyclerView) bindings[8]
              , (androidx.appcompat.widget.Toolbar) bindings[5]
              , (android.widget.TextView) bindings[2]
        );
        // Clears the tags of the three views left out of VIEW_INDEX_MAP, then tags the root and
        // marks everything dirty so the first pass binds all views.
        this.container.setTag(null);
        this.ivBanner.setTag(null);
        this.txtHint.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Replaces any pending bits with 0x40, which every mask in executeBindings
                // includes, forcing a full pass.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable BrandPageContract viewModel) {
        // Registering the view model as local field 0 routes its property changes back through
        // onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 is in all three masks, so a new view model rebinds every bound view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, java.lang.Object object, int fieldId) {
        // Only local field 0, the view model, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BrandPageContract) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BrandPageContract ViewModel, int fieldId) {
        // Each reported id sets one bit: _all sets 0x1, 29 sets 0x2, 28 sets 0x4, 30 sets 0x8, 25
        // sets 0x10, 31 sets 0x20. An unknown id returns false.
        if (fieldId == com.dorronor.andraise.BR._all) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 29) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 28) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 25) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 31) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the bits in one locked step, so a change arriving during the pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String brandName = null;
        boolean viewModelShowTextHint = false;
        java.util.HashMap viewModelRegularBrandImage = null;
        java.lang.String viewModelPreviewBrandImage = null;
        BrandPageContract viewModel = mViewModel;

        java.lang.String viewModelBrandImageDescription = null;
        // 0x7f covers bits 0x1 through 0x40, so all reads are skipped when nothing is dirty.
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x5d is 0x40, 0x10, 0x8, 0x4 and 0x1 together: image data is reread only for a full
            // pass, a new view model, or property ids 25, 28 or 30.
            if ((dirtyFlags & 0x5dL) != 0) {

                if (viewModel != null) {
                    viewModelShowTextHint = viewModel.isShowTextHint();
                    viewModelRegularBrandImage = viewModel.getRegularBrandImage();
                    viewModelPreviewBrandImage = viewModel.getPreviewBrandImage();
                }

                // The hint flag is inverted before use; with a null view model it stays false and
                // becomes true.
                viewModelShowTextHint = !viewModelShowTextHint;
            }
            // 0x61 is 0x40, 0x20 and 0x1, so the brand name follows property id 31.
            if ((dirtyFlags & 0x61L) != 0) {

                if (viewModel != null) {
                    brandName = viewModel.getBrandName();
                }
            }
            // 0x43 is 0x40, 0x2 and 0x1, so the description follows property id 29.
            if ((dirtyFlags & 0x43L) != 0) {

                if (viewModel != null) {
                    viewModelBrandImageDescription = viewModel.getBrandImageDescription();
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

            this.ivBanner.setContentDescription(viewModelBrandImageDescription);
        }
        if ((dirtyFlags & 0x5dL) != 0) {

            // With no view model this passes null images and true for the hint flag.
            ImageBindings.loadImage(this.ivBanner, viewModelPreviewBrandImage, viewModelRegularBrandImage, viewModelShowTextHint, true);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            TextBindings.setText(this.txtHint, brandName);
        }
    }
}
