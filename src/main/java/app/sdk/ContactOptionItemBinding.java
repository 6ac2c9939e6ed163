package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Dirty bits: 1 is the item, 2 the listener, and 4, 8 and 16 are item field ids 51, 65 and 165.
 * Bit 32 is a full rebind. Masks 37, 41 and 49 each join the item bit, one field bit and 32, so
 * only the view reading that field refreshes.
 */
public class ContactOptionItemBinding extends ContactOptionItemBindingBase implements ClickHandler.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags;
    private final View.OnClickListener mCallback;

    public ContactOptionItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped, and indices 0 to 3 match the casts in the next constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ContactOptionItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (ImageButton) objArr[2], (RelativeLayout) objArr[0], (CheckedTextView) objArr[3], (TextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.moreButton.setTag(null);
        this.rootLayout.setTag(null);
        this.checkedTextView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        this.mCallback = new ClickHandler(this, 1);
        // Replaces the -1 with bit 32 alone, which every mask in executeBindings includes.
        invalidateAll();
    }

    /**
     * Each field id marks only the bit its bindings read. Any other id returns false and leaves
     * the flags untouched.
     */
    private boolean updateRegistrationItem(PaymentMethodAdapter.PaymentMethodItem paymentMethodItem, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (i == 51) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (i == 65) {
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        } else if (i != 165) {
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
            this.mDirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void setListener(PaymentMethodAdapter.OnPaymentSelectedListener onPaymentSelectedListener) {
        this.listener = onPaymentSelectedListener;
        synchronized (this) {
            // Bit 2 is in no mask of executeBindings. The listener is read only when the button is
            // clicked.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setItem(PaymentMethodAdapter.PaymentMethodItem paymentMethodItem) {
        // Registering in slot 0 routes this item's field changes to onFieldChange with id 0.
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
        if (localFieldId != 0) {
            return false;
        }
        return updateRegistrationItem((PaymentMethodAdapter.PaymentMethodItem) object, fieldId);
    }

    @Override
    public final void onClickCallback(int sourceId, View view) {
        // The item is passed even when null. A click with no listener does nothing.
        PaymentMethodAdapter.OnPaymentSelectedListener onPaymentSelectedListener = this.listener;
        PaymentMethodAdapter.PaymentMethodItem paymentMethodItem = this.item;
        boolean z = onPaymentSelectedListener != null;
        if (z) {
            onPaymentSelectedListener.onPaymentSelected(paymentMethodItem);
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        boolean z;
        String str2;
        String str3;
        String str4;
        // The flags are read and cleared under the lock, so changes that arrive during binding set
        // fresh bits for another pass.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PaymentMethodAdapter.PaymentMethodItem paymentMethodItem = this.item;
        if ((61 & j) != 0) {
            if ((j & 37) == 0 || paymentMethodItem == null) {
                str = null;
            } else {
                str = paymentMethodItem.getLabel();
            }
            if ((41 & j) != 0 && paymentMethodItem != null) {
                str2 = paymentMethodItem.getDisplayName();
            } else {
                str2 = null;
            }
            if ((j & 49) == 0 || paymentMethodItem == null) {
                z = false;
            } else {
                z = paymentMethodItem.isSelected();
            }
            // The more button's description is "More options for " plus the label. For example,
            // the label "Visa" gives "More options for Visa". The label alone describes the root
            // layout.
            str3 = (37 & j) != 0 ? "More options for " + str : null;
            str4 = str;
        } else {
            str4 = null;
            str3 = null;
            str2 = null;
            z = false;
        }
        if ((37 & j) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.moreButton.setContentDescription(str3);
            this.rootLayout.setContentDescription(str4);
        }
        // Attached only on a full rebind, since mCallback never changes.
        if ((j & 32) != 0) {
            this.moreButton.setOnClickListener(this.mCallback);
        }
        if ((49 & j) != 0) {
            this.checkedTextView.setChecked(z);
        }
        if ((41 & j) != 0) {
            TextBindingAdapter.setText(this.titleText, str2);
        }
    }
}
