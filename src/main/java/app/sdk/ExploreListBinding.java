/*
 * An abstract data binding for the explore brand list. Its constructor stores the three views it
 * is handed, and the concrete subclass supplies setViewModel and keeps the brand list view model
 * in the protected field.
 */
package app.sdk;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

/** Views of the layout fragment_explore_list and its brand list view model. */
public abstract class ExploreListBinding extends ViewDataBinding {

    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    public final CoordinatorLayout coordinatorLayout;
    public final RecyclerView recyclerView;
    /**
     * Protected so that the concrete binding can store the view model and read it. Nothing in this
     * class assigns it.
     */
    protected BrandListViewModel2 viewModel;

    protected ExploreListBinding(Object bindingComponent, View root, int localFieldCount,
            CustomSwipeRefreshLayout swipeRefreshLayout, CoordinatorLayout coordinatorLayout,
            RecyclerView recyclerView) {
        // The base class takes the number of observable local fields that the concrete binding
        // tracks.
        super(bindingComponent, root, localFieldCount);
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(BrandListViewModel2 viewModel);
}
