/*
 * Adds a balance header to the shared app-bar-and-list binding. The constructor maps eight slots,
 * hands the app bar, collapsing toolbar, swipe refresh, list, toolbar and empty text to
 * AppBarRecyclerBinding, and keeps only the balance text. setViewModel registers the model as
 * field 0 so its property changes set bit 1, invalidateAll sets bit 2, and executeBindings clears
 * the flags and updates the balance.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.viewgroup.swiperefreshlayout.CustomSwipeRefreshLayout;

/**
 * Binding of activity_cash: the Raise Cash history list; the header shows the view model's
 * formatted balance (when it is a CashHistoryContract) and follows its property changes.
 */
public class ActivityCashBinding extends AppBarRecyclerBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.swipe_refresh, 5);
        sViewsWithIds.put(R.id.recycler_view, 6);
        sViewsWithIds.put(R.id.empty_text, 7);
    }

    private final TextView balanceText;
    private long dirtyFlags = -1L;

    public ActivityCashBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: root 0, balance text 1, and the six listed ids at 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ActivityCashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are passed in the parent's parameter order, not by index: the toolbar is slot
        // 4 but comes after the list, which is slot 6.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[2], (CollapsingToolbarLayout) bindings[3],
                (CustomSwipeRefreshLayout) bindings[5], (RecyclerView) bindings[6], (Toolbar) bindings[4],
                (TextView) bindings[7]);
        balanceText = (TextView) bindings[1];
        ((View) bindings[0]).setTag(null);
        balanceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(CollapsingListViewModel viewModel) {
        updateRegistration(0, viewModel);
        // mViewModel belongs to the parent and is typed CollapsingListViewModel, so
        // executeBindings must check for CashHistoryContract before reading the balance.
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) return false;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // A null model, or one that is not a CashHistoryContract, leaves the balance as it was.
        // Example: invalidateAll gives flags 2, 2 & 3 is nonzero, and a CashHistoryContract model
        // has its formatted balance written.
        if ((flags & 0x3L) != 0L && mViewModel instanceof CashHistoryContract) {
            balanceText.setText(((CashHistoryContract) mViewModel).getFormattedBalance());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
