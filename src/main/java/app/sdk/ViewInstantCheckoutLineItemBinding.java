/*
 * Binds five views of a checkout line item from one observable ItemViewModel. setLineItem
 * registers the model as local field 0, sets bit 1 and schedules a rebind; a property change on
 * that model arrives in onFieldChange, which sets the same bit. executeBindings takes and clears
 * the flags under the lock, then writes the icon, title, joined details, subtitle and its
 * visibility, and the terms click listener. A null model clears each of them and hides the
 * subtitle.
 */
package app.sdk;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;

/**
 * Binds view_instant_checkout_line_item to the checkout's {@link ItemViewModel}: icon, brand,
 * details ("$25.00 | Gift"), the cash back line when there is cash back, and the card terms link.
 * Dirty bits: 1 the line item (or a change of it), 2 a full rebind.
 */
public class ViewInstantCheckoutLineItemBinding extends ViewDataBinding {
    private final ImageView iconView;
    private final TextView titleView;
    private final TextView detailView;
    private final TextView subtitleView;
    private final TextView termsView;
    protected ItemViewModel mLineItem;
    /**
     * -1 makes the binding report pending work until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public ViewInstantCheckoutLineItemBinding(DataBindingComponent component, View view) {
        // Six slots: the root and its five child views. The id table is null, so the views are
        // matched only by their binding tags.
        this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, null));
    }

    private ViewInstantCheckoutLineItemBinding(DataBindingComponent component, View view, Object[] objects) {
        // One local field, slot 0, which holds the observed line item.
        super(component, view, 1);
        ((View) objects[0]).setTag(null);
        iconView = (ImageView) objects[1];
        titleView = (TextView) objects[2];
        detailView = (TextView) objects[3];
        subtitleView = (TextView) objects[4];
        termsView = (TextView) objects[5];
        iconView.setTag(null);
        titleView.setTag(null);
        detailView.setTag(null);
        subtitleView.setTag(null);
        termsView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void setLineItem(ItemViewModel lineItem) {
        // Registration comes before the assignment; it stops observing the previous model and
        // starts observing this one.
        updateRegistration(0, lineItem);
        mLineItem = lineItem;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.lineItem);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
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
        // Slot 0 is the only registered field, so any other id is not ours.
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ItemViewModel item = mLineItem;
        // 3 covers bit 1 (the line item) and bit 2 (full rebind). After setLineItem the flags are
        // 1, and 1 & 3 is non-zero, so every view is rewritten.
        if ((flags & 3L) != 0L) {
            ImageBindingAdapter.loadImage(iconView, item != null ? item.getIconUrl() : null);
            titleView.setText(item != null ? item.getTitle() : null);
            // The details are joined with " | ". For example, ["$25.00", "Gift"] gives "$25.00 |
            // Gift".
            detailView.setText(item != null ? StringUtils3.join(" | ", item.getDetails()) : null);
            subtitleView.setText(item != null ? item.getSubtitle() : null);
            subtitleView.setVisibility(item != null && item.isSubtitleVisible() ? View.VISIBLE : View.GONE);
            termsView.setOnClickListener(item != null ? item.getOnTermsClick() : null);
        }
    }
}
