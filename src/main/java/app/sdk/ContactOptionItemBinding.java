/*
 * Binds a payment-method item and a selection listener to a row that has a title, a checked view
 * and a "more" button, and records what changed as bits in mDirtyFlags. setItem, setListener and
 * the item's property changes (reported through onFieldChange) set bits and request a rebind.
 * executeBindings later takes and clears the flags under the object lock and updates only the
 * views whose inputs changed. A click on the more button comes back through the ClickHandler to
 * onClickCallback, which hands the current item to the listener.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;

public class ContactOptionItemBinding extends ContactOptionItemBindingBase implements ClickHandler.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bits: 1 item replaced, 2 listener, 4 item field id 51, 8 display name, 16 selected, 32 full
     * rebind. The field is always read and written under this object's lock.
     */
    private long mDirtyFlags;
    private final View.OnClickListener mCallback;

    public ContactOptionItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactOptionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageButton) bindings[2], (RelativeLayout) bindings[0], (CheckedTextView) bindings[3], (TextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.moreButton.setTag(null);
        this.rootLayout.setTag(null);
        this.checkedTextView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /**
     * Maps a property change on the observed item to its dirty bit. Returning false for any other
     * id tells the framework nothing here depends on it, so no rebind is requested.
     */
    private boolean updateRegistrationItem(PaymentMethodAdapter.PaymentMethodItem paymentMethodItem, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 51) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == BR.displayName) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != BR.selected) {
            return false;
        } else {
            synchronized (this) {
                this.mDirtyFlags |= 16;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 32, which every mask in executeBindings includes, so the next pass
            // refreshes each view and installs the click listener.
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void setListener(PaymentMethodAdapter.OnPaymentSelectedListener onPaymentSelectedListener) {
        this.listener = onPaymentSelectedListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setItem(PaymentMethodAdapter.PaymentMethodItem paymentMethodItem) {
        // Registers the item as observed local field 0, so its later property changes arrive in
        // onFieldChange with that id.
        updateRegistration(0, paymentMethodItem);
        this.item = paymentMethodItem;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(217);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only the item is observed, so any other local field id is ignored.
        if (localFieldId != 0) {
            return false;
        }
        return updateRegistrationItem((PaymentMethodAdapter.PaymentMethodItem) object, fieldId);
    }

    @Override
    public final void onClickCallback(int sourceId, View view) {
        // The single callback is attached only to the more button, so sourceId is not consulted.
        // The item is passed as it is, possibly null, and nothing happens when there is no
        // listener.
        PaymentMethodAdapter.OnPaymentSelectedListener onPaymentSelectedListener = this.listener;
        PaymentMethodAdapter.PaymentMethodItem paymentMethodItem = this.item;
        if (onPaymentSelectedListener != null) {
            onPaymentSelectedListener.onPaymentSelected(paymentMethodItem);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String label;
        boolean selected;
        String displayName;
        String moreButtonDescription;
        // Taking and clearing the flags in one locked step means changes made during this pass set
        // fresh bits and trigger another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PaymentMethodAdapter.PaymentMethodItem paymentMethodItem = this.item;
        // Mask 61 covers every bit except 2. The listener is read only at click time, so a new
        // listener on its own updates no view.
        if ((61 & dirtyFlags) != 0) {
            // Each mask is bit 32 plus bit 1 plus the property's own bit: the label uses 37 (bit
            // 4), the display name 41 (bit 8) and selected 49 (bit 16). For example, if only the
            // selected property changes, the flags are 16, so only isSelected is read and only the
            // checked view is updated.
            if ((dirtyFlags & 37) == 0 || paymentMethodItem == null) {
                label = null;
            } else {
                label = paymentMethodItem.getLabel();
            }
            if ((41 & dirtyFlags) != 0 && paymentMethodItem != null) {
                displayName = paymentMethodItem.getDisplayName();
            } else {
                displayName = null;
            }
            if ((dirtyFlags & 49) == 0 || paymentMethodItem == null) {
                selected = false;
            } else {
                selected = paymentMethodItem.isSelected();
            }
            // Example: a label of "Visa" gives the description "More options for Visa".
            moreButtonDescription = (37 & dirtyFlags) != 0 ? "More options for " + label : null;
        } else {
            label = null;
            moreButtonDescription = null;
            displayName = null;
            selected = false;
        }
        if ((37 & dirtyFlags) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.moreButton.setContentDescription(moreButtonDescription);
            this.rootLayout.setContentDescription(label);
        }
        // The click listener is set only on a full rebind because mCallback is final and never
        // changes.
        if ((dirtyFlags & 32) != 0) {
            this.moreButton.setOnClickListener(this.mCallback);
        }
        if ((49 & dirtyFlags) != 0) {
            this.checkedTextView.setChecked(selected);
        }
        if ((41 & dirtyFlags) != 0) {
            TextBindingAdapter.setText(this.titleText, displayName);
        }
    }
}
