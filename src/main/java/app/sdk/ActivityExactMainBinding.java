/*
 * Maps the exact-amount layout's slide-up container, amount input, limit and cash back labels, and
 * keypad into public fields, and binds only the loading indicator. The view model is registered as
 * local field 0. setViewModel and its property changes set bit 1, invalidateAll sets bit 2, and
 * executeBindings clears both flags and sets the indicator's visibility.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.NumericKeyPadView;

/** Binding of activity_exact_main: the amount, its limits and cash back, the keypad; loading shown. */
public class ActivityExactMainBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.slide_up_container, 2);
        sViewsWithIds.put(R.id.amount_input, 3);
        sViewsWithIds.put(R.id.limits_label, 4);
        sViewsWithIds.put(R.id.cash_back_label, 5);
        sViewsWithIds.put(R.id.key_pad, 6);
    }

    public final LinearLayout slideUpContainer;
    public final EditText amountInput;
    public final TextView limitsLabel;
    public final TextView cashBackLabel;
    public final NumericKeyPadView keyPad;
    private final ProgressBar loadingIndicator;
    protected ExactMainViewModel viewModel;
    private long dirtyFlags = -1L;

    public ActivityExactMainBinding(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, loading indicator 1, and the five listed ids at 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityExactMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        loadingIndicator = (ProgressBar) bindings[1];
        slideUpContainer = (LinearLayout) bindings[2];
        amountInput = (EditText) bindings[3];
        limitsLabel = (TextView) bindings[4];
        cashBackLabel = (TextView) bindings[5];
        keyPad = (NumericKeyPadView) bindings[6];
        ((View) bindings[0]).setTag(null);
        loadingIndicator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void setViewModel(ExactMainViewModel viewModel) {
        // Replaces any earlier registration in field 0, so only the current model's property
        // changes reach onFieldChange.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the model marks bit 1, not only a loading change, so every change
        // reruns the visibility update.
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
        if ((flags & 0x3L) != 0L) {
            // Without a model the indicator is hidden. Example: a model whose getLoadingVisibility
            // returns VISIBLE, set before the first pass, gives flags 2 | 1 = 3; 3 & 3 is nonzero,
            // so the indicator is shown.
            loadingIndicator.setVisibility(viewModel == null ? View.GONE : viewModel.getLoadingVisibility());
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
