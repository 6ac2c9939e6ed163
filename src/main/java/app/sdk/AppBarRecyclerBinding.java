/*
 * Holds typed references for data binding to the views of a collapsing app-bar list layout: app
 * bar, collapsing toolbar, swipe-refresh wrapper, recycler list, toolbar and empty-state text. It
 * also holds the CollapsingListViewModel, which a concrete subclass stores through setViewModel.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

public abstract class AppBarRecyclerBinding extends ViewDataBinding {
  public final AppBarLayout appBar;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final CustomSwipeRefreshLayout swipeRefresh;

  public final RecyclerView recyclerView;

  public final Toolbar toolbar;

  public final TextView emptyText;

  /**
   * Never assigned by the constructor, so it stays null until setViewModel stores a model.
   */
  protected CollapsingListViewModel mViewModel;

  protected AppBarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      CustomSwipeRefreshLayout swipeRefresh, RecyclerView recyclerView, Toolbar toolbar,
      TextView emptyText) {
    // The superclass receives the binding component, the root view and the count of local fields
    // the binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.swipeRefresh = swipeRefresh;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(CollapsingListViewModel viewModel);
}
