/*
 * Binding for a promo edit layout with no variables: it locates the root LinearLayout and the
 * edit_promo EditText and never writes to a view. invalidateAll sets one dirty bit and requests a
 * rebind. executeBindings only clears that bit, so hasPendingBindings turns false after the first
 * pass.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;

public class PromoEditBinding extends PromoEditBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.edit_promo, 1);
    }

    private final LinearLayout container;
    private long mDirtyFlags = -1L;

    public PromoEditBinding(DataBindingComponent bindingComponent, View root_) {
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 2, sIncludes, sViewsWithIds));
    }
    private PromoEditBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings_) {
        // The 0 means no observable fields are registered, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root_, 0
            , (EditText) bindings_[1]
            );
        // The root layout has no id entry and sits in slot 0; it is kept privately and its tag
        // cleared.
        this.container = (LinearLayout) bindings_[0];
        this.container.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
