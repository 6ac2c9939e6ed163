/*
 * Base data binding for a layout that has a coordinator, a custom swipe-refresh container and a
 * recycler view. These views are exposed as public final fields. Concrete bindings implement
 * setViewModel to store a BrandInstantViewModel.
 */
package app.sdk;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

public abstract class SwipeRefreshBinding extends ViewDataBinding {

    public final CoordinatorLayout coordinator;
    public final CustomSwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    /**
     * Protected so that subclasses can store the view model and read it back while binding.
     */
    protected BrandInstantViewModel viewModel;

    protected SwipeRefreshBinding(Object _bindingComponent, View _root, int _localFieldCount, CustomSwipeRefreshLayout swipeRefresh, CoordinatorLayout coordinator, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.swipeRefresh = swipeRefresh;
        this.coordinator = coordinator;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(BrandInstantViewModel viewModel);

}
