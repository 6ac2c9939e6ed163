/*
 * Maps the explore layout's toolbar, tabs and pager into public fields. setViewModel registers an
 * ExplorePageViewModel as local field 0, stores it, marks bit 1 and notifies the viewModel
 * property. However, onFieldChange ignores the model's changes and executeBindings only clears the
 * flags, so no view is written here.
 */
package app.sdk;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.dorronor.andraise.R;

/** Binding of activity_explore: toolbar, page tabs and pager; the view model binds no values. */
public class ActivityExploreBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
    }

    public final Toolbar toolbar;
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    protected ExplorePageViewModel mViewModel;

    private long mDirtyFlags = -1L;

    public ActivityExploreBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: root 0 and the three listed ids at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ActivityExploreBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        this.toolbar = (Toolbar) bindings[1];
        this.tabLayout = (TabLayout) bindings[2];
        this.viewPager = (ViewPager) bindings[3];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public void setViewModel(ExplorePageViewModel viewModel) {
        // The model is still observed, but onFieldChange returns false for it, so its changes
        // neither mark flags nor request a rebind.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners on this binding that its viewModel variable changed; this is separate
        // from the rebind requested next.
        notifyPropertyChanged(com.dorronor.andraise.BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing is all a pass does, so hasPendingBindings returns false after each rebind.
            mDirtyFlags = 0;
        }
    }
}
