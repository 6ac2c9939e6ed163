/*
 * Data binding base for fragment_search_my_cards. It exposes the empty-state container, the
 * swipe-to-refresh layout and the results list, and holds the loading view model. setViewModel is
 * abstract, so the concrete binding decides how the model is stored and applied.
 */
package app.sdk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

/** Views of the layout fragment_search_my_cards and its loading view model. */
public abstract class RecyclerLoadingBindingBase extends ViewDataBinding {

    public final LinearLayout containerEmptyState;
    public final CustomSwipeRefreshLayout swipeRefreshLayout;
    public final RecyclerView recyclerResults;
    /**
     * Protected so that a subclass's setViewModel can assign it. It stays null until setViewModel
     * is called.
     */
    protected ViewModel mViewModel;

    protected RecyclerLoadingBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout containerEmptyState, CustomSwipeRefreshLayout swipeRefreshLayout,
            RecyclerView recyclerResults) {
        super(bindingComponent, root, localFieldCount);
        this.containerEmptyState = containerEmptyState;
        this.swipeRefreshLayout = swipeRefreshLayout;
        this.recyclerResults = recyclerResults;
    }

    public abstract void setViewModel(ViewModel viewModel);
}
