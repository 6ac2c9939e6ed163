/*
 * Maps the instant results list, its empty view and a progress bar, and drives the bar from the
 * search view model's loading visibility. setViewModel and any property change on the registered
 * model set bit 0x1, and invalidateAll replaces the flags with 0x2. executeBindings takes a
 * snapshot of the flags and clears them under the lock, then applies the model.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.R;

/** Binding of fragment_raise_instant_result: the results list, its empty view and a progress bar. */
public class FragmentRaiseInstantResultBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.results_list, 1);
        sViewsWithIds.put(R.id.empty_view, 2);
    }

    public final RecyclerView resultsList;
    public final View emptyView;
    public final View progressBar;
    protected InstantSearchViewModel mViewModel;

    // 0x1: view model, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public FragmentRaiseInstantResultBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root at 0, the list and the empty view by id at 1 and 2, and the
        // progress bar at 3, found by its tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentRaiseInstantResultBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.resultsList = (RecyclerView) bindings[1];
        this.emptyView = (View) bindings[2];
        this.progressBar = (View) bindings[3];
        ((View) bindings[0]).setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2, so the first pass treats every view as dirty.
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

    public void setViewModel(InstantSearchViewModel viewModel) {
        // Moves the change listener from the previous model to the new one.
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
        // Any property change on the registered model, not only loadingVisibility, sets bit 0x1.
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
            // A change that arrives during the bind sets bits after this snapshot, so it is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstantSearchViewModel viewModel = mViewModel;
        // The mask 0x3 takes either bit. A null model leaves the bar's visibility as it was.
        if ((dirtyFlags & 0x3L) != 0 && viewModel != null) {
            this.progressBar.setVisibility(viewModel.getLoadingVisibility());
        }
    }
}
