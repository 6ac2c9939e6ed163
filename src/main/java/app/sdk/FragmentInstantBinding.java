/*
 * Maps the Exact Pay tab's four-slot view array to fields and drives the progress bar from the
 * view model's loading visibility. setViewModel and any property change on the registered model
 * set bit 0x1, and invalidateAll replaces the flags with 0x2. executeBindings takes a snapshot of
 * the flags and clears them under the lock, then applies the model outside it.
 */
package app.sdk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;

/**
 * Binding of fragment_instant, the Exact Pay tab: the banner pager, the container of the instant
 * lists and a progress bar shown while the view model loads the homepage.
 */
public class FragmentInstantBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.banner_pager, 1);
        sViewsWithIds.put(R.id.instant_lists, 2);
    }

    public final ViewPager bannerPager;
    public final LinearLayout instantLists;
    public final View progressBar;
    protected InstantCheckoutViewModel mViewModel;

    // 0x1: view model, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public FragmentInstantBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the two views listed by id at 1 and 2, and the progress bar
        // at 3, found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentInstantBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.bannerPager = (ViewPager) bindings[1];
        this.instantLists = (LinearLayout) bindings[2];
        this.progressBar = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // The constructor's invalidateAll replaces the initial -1 with 0x2, so the first bind
        // covers every view.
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

    public void setViewModel(InstantCheckoutViewModel viewModel) {
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(com.dorronor.andraise.BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the registered model, not only loadingVisibility, marks it dirty.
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
            // Copying and then zeroing the flags under the lock means a change that arrives during
            // the bind sets bits for the next pass and is kept.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstantCheckoutViewModel viewModel = mViewModel;
        // The mask 0x3 covers both bits. When the model is null, the bar keeps whatever visibility
        // it had and is not hidden.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.progressBar.setVisibility(viewModel.getLoadingVisibility());
        }
    }
}
