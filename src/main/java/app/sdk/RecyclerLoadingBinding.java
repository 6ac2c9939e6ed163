/*
 * Connects a view model's loading flag to a swipe-refresh layout that wraps a RecyclerView and an
 * empty-state container. A long of dirty bits records what changed: 1 when the view model is set
 * or reports field 0, 2 when it reports field 123, and 4 for a full rebind. executeBindings takes
 * and clears those bits under the lock. It then sets the refreshing state from the view model and,
 * on a full rebind only, attaches the scroll controller and the refresh listener.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorronor.andraise.R;
import com.dorronor.andraise.model.v2.viewmodel.interfaces.ILoadingViewModel;
import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

public class RecyclerLoadingBinding extends RecyclerLoadingBindingBase implements SwipeRefreshAction.RefreshCallback, RefreshAction.SwipeRefreshCallback {
   private static final ViewDataBinding.IncludedLayouts sIncludes = null;
   /**
    * The ids map to slots 1 and 2 and slot 0 is taken by the swipe layout, so mapBindings is asked
    * for 3 slots.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   /**
    * Starts with every bit set. The constructor's invalidateAll call then replaces it with 4.
    */
   private long mDirtyFlags = -1L;
   private final CustomSwipeRefreshLayout.ChildScrollController mChildScrollController;
   private final SwipeRefreshLayout.OnRefreshListener mOnRefreshListener;

   static {
      sViewsWithIds.put(R.id.recycler_results, 1);
      sViewsWithIds.put(R.id.container_empty_state, 2);
   }

   public RecyclerLoadingBinding(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
   }

   private RecyclerLoadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 1, (LinearLayout) bindings[2], (CustomSwipeRefreshLayout) bindings[0], (RecyclerView) bindings[1]);
      this.swipeRefreshLayout.setTag(null);
      this.setRootTag(root);
      // Each listener is built with this binding and an id, 2 for refresh and 1 for scroll checks;
      // onRefresh and canScrollUp both ignore the id they receive.
      this.mOnRefreshListener = new SwipeRefreshAction(this, 2);
      this.mChildScrollController = new RefreshAction(this, 1);
      this.invalidateAll();
   }

   /**
    * Fields 0 and 123 set different bits, but executeBindings masks with 7, so either one updates
    * the refreshing state; any other field id is ignored and returns false.
    */
   private boolean onFieldChanged(ViewModel viewModel, int fieldId) {
      if (fieldId == 0) {
         synchronized (this) {
            this.mDirtyFlags |= 1L;
         }
         return true;
      } else if (fieldId == 123) {
         synchronized (this) {
            this.mDirtyFlags |= 2L;
         }
         return true;
      } else {
         return false;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final void onRefresh(int state) {
      ViewModel refreshView = this.mViewModel;
      if (refreshView != null) {
         refreshView.refresh();
      }
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local slot 0 is registered, by setViewModel, so changes from any other slot are
      // rejected.
      return localFieldId != 0 ? false : this.onFieldChanged((ViewModel) object, fieldId);
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Reading and zeroing under one lock means that a change flagged during the bind is kept
         // for the next pass rather than lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      ILoadingViewModel viewModel = this.mViewModel;
      // 4L marks a full rebind, which also attaches the listeners
      long viewModelDirty = dirtyFlags & 7L;
      // A null view model gives false, which turns the refreshing indicator off.
      boolean loadingIndicatorEnabled = viewModelDirty != 0L && viewModel != null ? viewModel.isLoadingIndicatorEnabled() : false;
      // Listeners are attached only on a full rebind, which the constructor triggers through invalidateAll.
      if ((dirtyFlags & 4L) != 0L) {
         this.swipeRefreshLayout.setChildScrollController(this.mChildScrollController);
         this.swipeRefreshLayout.setOnRefreshListener(this.mOnRefreshListener);
      }
      // For example, a field 123 change leaves the flags at 2: 2 & 7 is nonzero, so the refreshing
      // state is updated, while 2 & 4 is zero, so the listeners are not attached again.
      if (viewModelDirty != 0L) {
         this.swipeRefreshLayout.setRefreshing(loadingIndicatorEnabled);
      }
   }

   @Override
   public final boolean canScrollUp(int sourceId) {
      View view = this.recyclerResults;
      // The source id is ignored, and the check is always upward (-1).
      return view != null ? view.canScrollVertically(-1) : false;
   }

   @Override
   public void setViewModel(ViewModel viewModel) {
      // Registering slot 0 lets later field changes reach onFieldChange, and bit 1 then makes
      // executeBindings reread the loading flag.
      this.updateRegistration(0, viewModel);
      this.mViewModel = viewModel;
      synchronized (this) {
         this.mDirtyFlags |= 1L;
      }
      this.notifyPropertyChanged(218);
      super.requestRebind();
   }
}
