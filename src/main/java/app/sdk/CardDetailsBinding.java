/*
 * Data binding for the card details layout. A static table assigns the view pager, indicator,
 * use-card button and toolbar to slots 1 to 4 of the array that mapBindings fills from the root
 * view. The private constructor hands those slots to the base class and keeps slot 0 as the root
 * coordinator layout. The layout binds no variables, so a rebind only clears the dirty flags.
 * Construction ends with invalidateAll, which schedules the first rebind.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.CustomViewPager;

import me.relex.circleindicator.CircleIndicator;

public class CardDetailsBinding extends CardDetailsBindingBase {
    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_pager, 1);
        sViewsWithIds.put(R.id.indicator, 2);
        sViewsWithIds.put(R.id.btn_use_card, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    /**
     * -1 has every bit set, so hasPendingBindings reports a pending rebind until executeBindings clears the flags.
     */
    private long dirtyFlags = -1;
    private final CoordinatorLayout coordinatorLayout;

    public CardDetailsBinding(DataBindingComponent bindingComponent, View root) {
        // 5 is the array size: the root at slot 0 plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    // true while a rebind is pending
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, and only executeBindings sets the flags back to
            // 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // marks everything dirty and schedules a rebind
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so a field change never asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // no variables to bind, only the dirty flags are cleared
    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    private CardDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields are passed, which agrees with onFieldChange having nothing to watch.
        super(bindingComponent, root, 0
                , (Button) bindings[3]
                , (CircleIndicator) bindings[2]
                , (Toolbar) bindings[4]
                , (CustomViewPager) bindings[1]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // rebind dirty variables
        invalidateAll();
    }
}
