/*
 * Maps the cart layout's views, including the included footer held as a nested CheckoutBinding,
 * and passes rebinding on to that nested binding. The view model is stored without being
 * registered as an observable, so it neither marks dirty flags nor triggers a rebind. The only
 * work executeBindings does is clearing its own flag and running the footer's bindings.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * Binds activity_cart: the toolbar with the reservation progress under it, the cart list, and the
 * checkout footer (view_payment_footer) as checkoutButton. The cart screen fills the views itself;
 * the view model is only kept.
 */
public class ActivityCartBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots in all; the include table puts view_payment_footer at slot 4, inside the root
        // at index 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_payment_footer"}, new int[]{4}, new int[]{R.layout.view_payment_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(R.id.list_view, 3);
    }

    public final Toolbar toolbar;
    public final MaterialProgressBar progressBar;
    public final ListView listView;
    public final CheckoutBinding checkoutButton;
    private final LinearLayout rootLayout;
    protected CartViewModel mViewModel;
    private long dirtyFlags = -1L;

    public ActivityCartBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ActivityCartBinding(DataBindingComponent component, View view, Object[] objects) {
        // Zero local fields because the view model is never registered, so onFieldChange has
        // nothing to receive.
        super(component, view, 0);
        toolbar = (Toolbar) objects[1];
        progressBar = (MaterialProgressBar) objects[2];
        listView = (ListView) objects[3];
        checkoutButton = (CheckoutBinding) objects[4];
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        // Makes this binding the footer's container, so the footer's rebind requests are handled
        // through this binding.
        setContainedBinding(checkoutButton);
        setRootTag(view);
        invalidateAll();
    }

    public void setViewModel(CartViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // A full invalidation also invalidates the footer, so its views are rebound the next time
        // this binding executes.
        checkoutButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the footer counts as pending here, even when this binding's own flag is
        // zero.
        return checkoutButton.hasPendingBindings();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the footer's bindings inside this pass, so the two bindings stay in step.
        ViewDataBinding.executeBindingsOn(checkoutButton);
    }
}
