/*
 * Only list_payments is mapped by id (slot 2); mapBindings fills slot 1, the progress bar, from
 * the layout's tags, and the constructor then clears that tag. The view model is observed as field
 * 0: setViewModel registers it, and any change it reports sets bit 1 in onFieldChange.
 * executeBindings takes and clears the flags under the lock. If bit 1 or bit 2 was set, it sets
 * the bar's visibility from the view model.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binds activity_select_payments: the payment method list and the progress bar, shown while the
 * view model is loading. Dirty bits: 1 the view model, 2 a full rebind.
 */
public class ActivitySelectPaymentsBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.list_payments, 2);
    }

    public final ListView listPayments;
    private final ProgressBar progressBar;
    protected SelectPaymentViewModel mViewModel;
    private long dirtyFlags = -1L;

    public ActivitySelectPaymentsBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 3, null, sViewsWithIds));
    }

    private ActivitySelectPaymentsBinding(DataBindingComponent component, View view, Object[] objects) {
        // One observable field: slot 0, the view model.
        super(component, view, 1);
        listPayments = (ListView) objects[2];
        progressBar = (ProgressBar) objects[1];
        progressBar.setTag(null);
        ((View) objects[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setViewModel(SelectPaymentViewModel viewModel) {
        // Registering before storing means only the new view model's changes reach onFieldChange;
        // passing null drops the registration.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0 exists. Every fieldId from it marks bit 1, so any property change makes the
        // loading visibility be read again.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Copying and clearing under one lock means a change that arrives during the bind sets
            // fresh bits and gets its own pass.
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3L) != 0L) {
            // Without a view model the bar is hidden. For example, flags 2 from invalidateAll with
            // mViewModel null gives GONE.
            progressBar.setVisibility(mViewModel != null ? mViewModel.getLoadingVisibility() : View.GONE);
        }
    }
}
