/*
 * Binds a ListingAdapter.ListingItem to an order receipt row with an icon and four text views,
 * which ListingItemBinding holds. setItem registers the item in observable slot 0, stores it in
 * mItem and marks it dirty; property changes on the item come back through onFieldChange and mark
 * it again. executeBindings takes and clears the flags under the lock and, if any are set and an
 * item is present, writes all five values.
 */
package app.sdk;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/** Binding of item_order_receipt (see ListingItemBinding); any change of the item rebinds all views. */
public class ItemOrderReceiptBinding extends ListingItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // 0x1: the item, 0x2: rebind everything
    private long mDirtyFlags = -1L;

    public ItemOrderReceiptBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots by binding tag: 0 the root, then icon, title, card type, price and price
        // label, in the order the super constructor takes them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ItemOrderReceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 sets aside the single observable slot that setItem registers the item in.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        this.cardTypeView.setTag(null);
        this.priceView.setTag(null);
        this.priceLabelView.setTag(null);
        setRootTag(root);
        // Schedules the first pass; views stay empty until an item is set.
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

    @Override
    public void setItem(ListingAdapter.ListingItem item) {
        // Moves the change listener from any earlier item to this one.
        updateRegistration(0, item);
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the item; returning true makes the library request a rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving mid-bind set new flags and
            // are bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ListingAdapter.ListingItem item = mItem;
        // With flags 0x1, 0x1 & 0x3 is 1, so all five views are rewritten; with a null item the
        // views keep their old values.
        if ((dirtyFlags & 0x3L) != 0 && item != null) {
            ImageBindings.loadImage(this.iconView, item.getIconUrl());
            TextBindings.setText(this.titleView, item.getTitle());
            TextBindings.setText(this.cardTypeView, item.getCardType());
            TextBindings.setText(this.priceView, item.getPriceText());
            TextBindings.setText(this.priceLabelView, item.getPriceLabel());
        }
    }
}
