/*
 * Data binding for a swipe-to-refresh list backed by BrandListViewModel2. Model changes set bits
 * in mDirtyFlags, and executeBindings consumes them to drive the refresh indicator from
 * isLoadingIndicatorEnabled. The first full pass also installs a scroll controller and a refresh
 * listener that call back into this class. A pull-to-refresh resets the view model, and the scroll
 * check asks whether the list can still move up.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.viewmodel.BaseViewModel;
import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

public class RefreshListBinding extends ExploreListBinding implements SwipeRefreshAction.SwipeRefreshCallback, RefreshAction.RefreshCallback {

    /**
     * Maps the list_brands view to binding slot 2, which the private constructor reads as the
     * RecyclerView.
     */
    private  static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit 1 means the view model was set or all its properties changed, bit 2 means property 123
     * changed, and bit 4 means a full rebind. It starts as all ones, and the constructor's
     * invalidateAll narrows it to 4.
     */
    private long mDirtyFlags = -1;
    private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;
    private final CustomSwipeRefreshLayout.ChildScrollController mScrollController;

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        RefreshListBinding.sViewsWithIds.put(R.id.list_brands, 2);
    }

    public RefreshListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private boolean markDirty(BrandListViewModel2 viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 123) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops pending bits 1 and 2, which is harmless because
            // bit 4 alone makes executeBindings do all their work.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(BrandListViewModel2 viewModel) {
        // Registers the model under local id 0 so its property changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(218);
        super.requestRebind();
    }

    @Override
    public final void onRefreshTriggered(int sourceId) {
        BrandListViewModel2 brandListVM = this.viewModel;
        if (brandListVM != null) {
            brandListVM.reset();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean loadingIndicatorEnabled;
        synchronized (this) {
            // Flags are read and cleared under the lock, so changes arriving during this pass set
            // fresh bits for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BaseViewModel viewModel = this.viewModel;

        // Any of bits 1, 2 or 4 updates the indicator: if only property 123 changed, 2 & 7 = 2, so
        // setRefreshing runs but the listeners are not reinstalled; a null model shows no
        // indicator.
        long loadingFlags = 7 & dirtyFlags;
        if (loadingFlags != 0 && viewModel != null) {
            loadingIndicatorEnabled = viewModel.isLoadingIndicatorEnabled();
        } else {
            loadingIndicatorEnabled = false;
        }

        if ((4 & dirtyFlags) != 0) {
            this.swipeRefreshLayout.setChildScrollController(this.mScrollController);
            this.swipeRefreshLayout.setOnRefreshListener(this.mOnRefreshListener);
        }
        if (loadingFlags != 0) {
            this.swipeRefreshLayout.setRefreshing(loadingIndicatorEnabled);
        }
    }

    @Override
    public final boolean canScrollUp(int sourceId) {
        // Direction -1 asks whether the list can scroll up; a null list reports false.
        return this.recyclerView != null ? this.recyclerView.canScrollVertically(-1) : false;
    }


    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CustomSwipeRefreshLayout) bindings[1], (CoordinatorLayout) bindings[0], (RecyclerView) bindings[2]);
        this.swipeRefreshLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // The ids 2 and 1 come back as sourceId in onRefreshTriggered and canScrollUp, which both
        // ignore them.
        this.mOnRefreshListener = new SwipeRefreshAction(this, 2);
        this.mScrollController = new RefreshAction(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return markDirty((BrandListViewModel2) object, fieldId);
    }
}
