/*
 * Maps the redemption layout's fragment container and binds the cash back text from any
 * ViewModelBase. The model is registered as local field 0, so setting it or a property change sets
 * bit 1, while invalidateAll sets bit 2. executeBindings clears the flags and, when either bit is
 * set, writes the message and sets its visibility.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binding of activity_exact_redemption: the receipt's container and the Raise Cash earned. */
public class ActivityExactRedemptionBinding extends ViewDataBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.fragment_container, 2);
    }

    public final FrameLayout fragmentContainer;
    private final TextView cashBackText;
    protected ViewModelBase viewModel;
    private long dirtyFlags = -1L;

    public ActivityExactRedemptionBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, cash back text 1, container 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityExactRedemptionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        cashBackText = (TextView) bindings[1];
        fragmentContainer = (FrameLayout) bindings[2];
        ((View) bindings[0]).setTag(null);
        cashBackText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * getCashBackMessage is called on the base type, so any model passed here supplies it.
     */
    public void setViewModel(ViewModelBase viewModel) {
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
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
        if ((flags & 0x3L) != 0L) {
            // A null model and a null message take the same path: the text is cleared and hidden.
            String message = viewModel == null ? null : viewModel.getCashBackMessage();
            cashBackText.setText(message);
            // An empty message is not null, so it leaves an empty line visible; a model returning
            // null gives GONE.
            cashBackText.setVisibility(message == null ? View.GONE : View.VISIBLE);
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
