/*
 * Hands the permission error text, fix button, empty view and list up to the NotificationsBinding
 * parent, and tracks the inbox view model only through dirty flags. setViewModel stores the model
 * in the parent's viewModel field and requests a rebind. The model is never registered as an
 * observable, so changes inside it never reach onFieldChange.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binding of fragment_notifications_list. The view model is held for the screen; no view reads it.
 */
public class FragmentNotificationsListBinding extends NotificationsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.permission_error_text, 1);
        sViewsWithIds.put(R.id.fix_error_button, 2);
        sViewsWithIds.put(R.id.empty_view, 3);
        sViewsWithIds.put(R.id.notifications_list, 4);
    }

    /**
     * -1 keeps hasPendingBindings true until the first executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FragmentNotificationsListBinding(DataBindingComponent bindingComponent, View root_) {
        // Five slots: the root at 0 and the four views listed by id at 1 to 4.
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 5, sIncludes, sViewsWithIds));
    }

    private FragmentNotificationsListBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
        // The views go to the parent constructor in slot order, and the 0 declares that there are
        // no observables.
        super(bindingComponent, root_, 0, (TextView) bindings_[1], (Button) bindings_[2], (TextView) bindings_[3], (RecyclerView) bindings_[4]);
        // The root is slot 0 and found by its tag.
        ((View) bindings_[0]).setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void setViewModel(MessageInboxViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged tells observers of this binding's viewModel property about the
        // swap.
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 marks a full rebind. Here the flags only decide what hasPendingBindings reports.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered observables, there is no field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing in the layout reads the view model; this only clears the flags.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
