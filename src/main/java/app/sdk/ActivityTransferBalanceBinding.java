/*
 * Neither the root (slot 0) nor the progress bar (slot 2) is in the id map; mapBindings fills them
 * from the layout's tags, and both tags are cleared afterwards. The presenter is observed as field
 * 0. setViewModel registers it, and onFieldChange sets 0x1 for a whole-object change or 0x2 for
 * loadingVisibility, ignoring other properties. executeBindings takes and clears the flags under
 * the lock and, when any of the three bits is set, copies the presenter's loading visibility to
 * the bar, or GONE without one.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binding of activity_transfer_balance: toolbar, destination list, and the progress bar shown
 * while the presenter loads (its loadingVisibility, BR id 124). Dirty bits: 0x1 the presenter,
 * 0x2 its loading visibility, 0x4 a full rebind.
 */
public class ActivityTransferBalanceBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }

    public final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final MaterialProgressBar progressBar;
    public final RecyclerView recyclerView;
    /**
     * Read by executeBindings; setViewModel registers it as observable field 0.
     */
    private CardTransferPresenter viewModel;
    private long dirtyFlags = -1;

    public ActivityTransferBalanceBinding(DataBindingComponent bindingComponent, View root) {
        // 4 slots: root 0, toolbar 1, progress bar 2, list 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityTransferBalanceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable field: slot 0, the presenter.
        super(bindingComponent, root, 1);
        this.rootLayout = (LinearLayout) bindings[0];
        this.toolbar = (Toolbar) bindings[1];
        this.progressBar = (MaterialProgressBar) bindings[2];
        this.recyclerView = (RecyclerView) bindings[3];
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(CardTransferPresenter viewModel) {
        // Registering before storing means only the new presenter's changes reach onFieldChange;
        // null drops the registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        // fieldId 0 is the data-binding id meaning every property changed. For example, a
        // presenter notifying loadingVisibility sets 0x2 and returns true, while any other
        // property id returns false and schedules nothing.
        if (fieldId == 0 || fieldId == BR.loadingVisibility) {
            synchronized (this) {
                dirtyFlags |= fieldId == 0 ? 0x1L : 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns the full-rebind bit, overwriting 0x1 and 0x2; the mask in executeBindings
            // treats all three the same.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        long dirty;
        synchronized (this) {
            // Copying and clearing under one lock means a notification during the bind sets new
            // bits and gets its own pass.
            dirty = dirtyFlags;
            dirtyFlags = 0;
        }
        // 0x7 covers all three bits; for example, dirty 0x2 after a loadingVisibility change
        // updates the bar.
        if ((dirty & 0x7L) != 0) {
            progressBar.setVisibility(viewModel != null ? viewModel.getLoadingVisibility() : View.GONE);
        }
    }
}
