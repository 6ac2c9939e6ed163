/*
 * Binding for view_cart_collapsed: mapBindings collects the root and four views found by id into a
 * five-slot array. The constructor passes the four views to CartHeaderBinding and keeps the root
 * here. No variable is bound, so the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

/** Binds view_cart_collapsed, which binds no data: the cart screen fills its views. */
public class ViewCartCollapsedBinding extends CartHeaderBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 4 must match the order of the casts passed to the superclass constructor.
        sViewsWithIds.put(R.id.collapse_button, 1);
        sViewsWithIds.put(R.id.card_images_container, 2);
        sViewsWithIds.put(R.id.num_cards_text, 3);
        sViewsWithIds.put(R.id.total_savings_text, 4);
    }

    private final LinearLayout rootLayout;
    /**
     * Starts at -1, with every bit set; invalidateAll sets it to 1, and executeBindings sets it to
     * 0.
     */
    private long dirtyFlags = -1L;

    public ViewCartCollapsedBinding(DataBindingComponent component, View view) {
        // The 5 is the slot count: the root plus four views.
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private ViewCartCollapsedBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 0 means no observable fields, so onFieldChange never has a change to record.
        super(component, view, 0, (View) objects[1], (FrameLayout) objects[2], (TextView) objects[3], (TextView) objects[4]);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag is only read or written under this object's lock, so a check from another
        // thread does not interleave with a bind.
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
