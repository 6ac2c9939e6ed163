/*
 * Holds the views of one redemption detail row: the root RelativeLayout, a copy button, a label
 * and the container for the value. Views in slots 1 to 3 are found by id and the root fills slot
 * 0. No values are bound, so callers set the label and the container's contents themselves.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.widget.CopyDetailButton;

/**
 * Binding of item_redemption_detail (a row of RedemptionDetailLayout): label, value container and
 * copy button.
 */
public class ItemRedemptionDetailBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 3, so mapBindings takes four slots with the root in slot 0.
        sViewsWithIds.put(R.id.copyButton, 1);
        sViewsWithIds.put(R.id.redemption_detail_label, 2);
        sViewsWithIds.put(R.id.redemption_detail_container, 3);
    }

    public final RelativeLayout rootLayout;
    public final CopyDetailButton copyButton;
    public final TextView redemptionDetailLabel;
    public final LinearLayout redemptionDetailContainer;

    public ItemRedemptionDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemRedemptionDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots: no model is watched.
        super(bindingComponent, root, 0);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.copyButton = (CopyDetailButton) bindings[1];
        this.redemptionDetailLabel = (TextView) bindings[2];
        this.redemptionDetailContainer = (LinearLayout) bindings[3];
        // Clears the root's binding tag once mapping is done.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        // Requests a rebind, but executeBindings writes nothing.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns false at all times, since nothing is tracked.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
