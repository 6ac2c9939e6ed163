/*
 * Maps the add-payment-method layout's views into fields and updates only the progress bar from
 * the view model. A change arrives through setViewModel, through a property change of the
 * registered model via onFieldChange, or through invalidateAll. Each marks dirtyFlags under the
 * object lock and requests a rebind, and executeBindings later swaps the flags to zero and applies
 * them.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binds activity_add_payment_method: the card and address form containers, the submit button and
 * the progress bar, shown while the view model is loading. Dirty bits: 1 the view model, 2 a full
 * rebind.
 */
public class ActivityAddPaymentMethodBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.card_container, 2);
        sViewsWithIds.put(R.id.address_container, 3);
        sViewsWithIds.put(R.id.btn_submit, 4);
    }

    public final FrameLayout cardContainer;
    public final FrameLayout addressContainer;
    public final Button btnSubmit;
    private final ProgressBar progressBar;
    protected AddPaymentViewModel mViewModel;
    private long dirtyFlags = -1L;

    public ActivityAddPaymentMethodBinding(DataBindingComponent component, View view) {
        // Five slots, 0 to 4. The ids above fill slots 2 to 4, which leaves 0 for the root and 1
        // for the progress bar.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private ActivityAddPaymentMethodBinding(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 1);
        cardContainer = (FrameLayout) objects[2];
        addressContainer = (FrameLayout) objects[3];
        btnSubmit = (Button) objects[4];
        progressBar = (ProgressBar) objects[1];
        progressBar.setTag(null);
        ((View) objects[0]).setTag(null);
        setRootTag(view);
        // Starts with a full rebind so the progress bar gets its first state even before a view
        // model is set.
        invalidateAll();
    }

    public void setViewModel(AddPaymentViewModel viewModel) {
        // Registers the model as local field 0, so its property changes reach onFieldChange; an
        // earlier model in that slot stops being observed.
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
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        if ((flags & 3L) != 0L) {
            // Either bit leads to the same update, and with no view model the bar is hidden.
            // Example: after invalidateAll the flags are 2, and 2 & 3 is nonzero, so the
            // visibility is set.
            progressBar.setVisibility(mViewModel != null ? mViewModel.getLoadingVisibility() : View.GONE);
        }
    }
}
