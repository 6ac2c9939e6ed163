/*
 * Wraps the inflated tab screen. mapBindings returns 10 slots: the root plus the nine ids in
 * sViewsWithIds. The private constructor passes slots 1–9 to the superclass constructor in a fixed
 * order of types. dirtyFlags is guarded by this: it is -1 at construction, 1 after invalidateAll,
 * and 0 after executeBindings; hasPendingBindings reports whether it is nonzero.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.MiniCartView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * The binding DataBinderMapperImpl builds for activity_tab. The layout binds no values, so a bind
 * only clears the dirty flags.
 */
public class ActivityTabBinding extends MainActivityBinding {
    /**
     * No included layouts, so mapBindings resolves only the ids below.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root (tag layout/activity_tab_0) is slot 0; the other views are found by id.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here must equal the indexes cast in the private constructor; slot 0 stays
        // reserved for the root.
        sViewsWithIds.put(R.id.app_bar, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.view_pager, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.fragment_container, 5);
        sViewsWithIds.put(R.id.mini_cart_view, 6);
        sViewsWithIds.put(R.id.fab_menu, 7);
        sViewsWithIds.put(R.id.add_button, 8);
        sViewsWithIds.put(R.id.fab, 9);
    }

    /**
     * -1 sets every bit, so the binding counts as pending until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    public ActivityTabBinding(DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest slot, 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields. The cast order must follow the superclass constructor's
        // parameters, or construction fails with ClassCastException.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[1],
                (Toolbar) bindings[2], (ViewPager) bindings[3], (TabLayout) bindings[4], (FrameLayout) bindings[5],
                (MiniCartView) bindings[6], (FloatingActionsMenu) bindings[7], (FloatingActionButton) bindings[8],
                (FloatingActionButton) bindings[9]);
        setRootTag(root);
        // Schedules the first (empty) bind, which leaves the flags at 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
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
        // No observables are registered, so no field change marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Only the flag reset happens, because the layout binds no values.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
