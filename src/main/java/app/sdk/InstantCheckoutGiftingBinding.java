/*
 * Data-binding class for the gifting checkout layout. It resolves 24 view slots from the inflated
 * root, hands the typed views and the included line-item binding to its base class, and tracks
 * pending work in a bit mask. Observable-field callbacks set bit 0x1 for GiftingDetails and 0x2
 * for the BaseBinding2 model, and invalidateAll sets 0x4. executeBindings clears the mask and
 * flushes the included binding without writing any view property itself.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InstantCheckoutGiftingBinding extends app.sdk.GiftingDetailBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 24 here and in the mapBindings call is the slot count. The 1 and the 2 below must stay in
        // step with the casts of bindings[1] and bindings[2] in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        // Places one included layout inside slot 1, the secondaryLayout, and stores its binding at
        // slot 2, which the constructor casts to BaseBinding2.
        sIncludes.setIncludes(1
            , new String[]{"view_instant_checkout_gifting_detail_line_item"}
            , new int[]{2}
            , new int[]{com.dorronor.andraise.R.layout.view_instant_checkout_gifting_detail_line_item});
        // Maps each view id to its slot, 3 to 23 here; with 0 the root and 1 and 2 from the
        // include, that fills all 24 slots. A new id needs a free slot, a larger count in both
        // places and a matching cast.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.dorronor.andraise.R.id.container_parent, 3);
        sViewsWithIds.put(com.dorronor.andraise.R.id.frame_layout_to_email, 4);
        sViewsWithIds.put(com.dorronor.andraise.R.id.layout_to_email, 5);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_to_email, 6);
        sViewsWithIds.put(com.dorronor.andraise.R.id.layout_to_email_confirm, 7);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_to_email_confirm, 8);
        sViewsWithIds.put(com.dorronor.andraise.R.id.layout_to, 9);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_to, 10);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_tooltip_to, 11);
        sViewsWithIds.put(com.dorronor.andraise.R.id.layout_message, 12);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_message, 13);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_tooltip_message, 14);
        sViewsWithIds.put(com.dorronor.andraise.R.id.layout_from, 15);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_from, 16);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_tooltip_from, 17);
        sViewsWithIds.put(com.dorronor.andraise.R.id.radio_grp_send_when, 18);
        sViewsWithIds.put(com.dorronor.andraise.R.id.send_now, 19);
        sViewsWithIds.put(com.dorronor.andraise.R.id.schedule, 20);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_tooltip_no_rescheduling, 21);
        sViewsWithIds.put(com.dorronor.andraise.R.id.txt_scheduled_detailed_desc, 22);
        sViewsWithIds.put(com.dorronor.andraise.R.id.btn_continue_checkout, 23);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout primaryLayout;
    private final androidx.constraintlayout.widget.ConstraintLayout secondaryLayout;

    public InstantCheckoutGiftingBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and returns an Object[24] in which index 0 is the root
        // view and each other index holds the view or included binding for that slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private InstantCheckoutGiftingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable local fields, matching ids 0 and 1 in onFieldChange.
        // The casts must follow the base constructor's parameter order, so bindings[23], the
        // continue button, comes first.
        super(bindingComponent, root, 2
            , (android.widget.Button) bindings[23]
            , (android.widget.ScrollView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (app.sdk.BaseBinding2) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (android.widget.RadioGroup) bindings[18]
            , (android.widget.RadioButton) bindings[20]
            , (android.widget.RadioButton) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[11]
            );
        // Registers the included line-item binding as contained by this one, so the data-binding
        // runtime treats this binding as its parent.
        this.setContainedBinding(lineItemBinding);
        this.primaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tag that mapBindings used to find this view; primaryLayout is slot 0,
        // the root.
        this.primaryLayout.setTag(null);
        this.secondaryLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.secondaryLayout.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Marks everything dirty as the last step of construction, so the first frame runs
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so bits 0x1 and 0x2 left pending by field changes are
                // replaced; a mask of 0x3 becomes 0x4.
                mDirtyFlags = 0x4L;
        }
        // Invalidates the included binding as well, so both rebind on the next pass.
        lineItemBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reads the mask under the same lock the writers hold, so a bit set on another thread
            // is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts too, even when this binding's own mask is 0.
        if (lineItemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the 2 passed to super: 0 is the GiftingDetails and 1 the BaseBinding2.
        // Any other id returns false, which reports no change.
        switch (localFieldId) {
            case 0 :
                return onDetailsChanged((app.sdk.GiftingDetails) object, fieldId);
            case 1 :
                return onViewModelChanged((app.sdk.BaseBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onDetailsChanged(app.sdk.GiftingDetails object, int fieldId) {
        // Only field id 0 sets bit 0x1; a change reported for any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelChanged(app.sdk.BaseBinding2 object, int fieldId) {
        // Same rule as onDetailsChanged, but with bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clears the mask first, under the lock, so a change arriving after this point sets a
            // new bit and is not lost.
            mDirtyFlags = 0;
        }
        // Runs the included binding's pending work in this same pass instead of waiting for its
        // own rebind.
        ViewDataBinding.executeBindingsOn(lineItemBinding);
    }

    @Override
    public void setDetails(app.sdk.GiftingDetails details) {
        this.details = details;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
