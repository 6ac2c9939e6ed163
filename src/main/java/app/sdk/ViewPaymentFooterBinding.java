/*
 * Binds the payment footer to an observable CartViewModel. The included googlepay_button layout is
 * a child binding. setViewModel and property changes on the model set bit 1; invalidateAll sets
 * bit 2 and also invalidates the child. executeBindings shows the Google Pay button when
 * isAndroidPay, the Samsung Pay button when isSamsungPay, and the checkout button only when
 * neither is true. It then fills the method text with its name, description and icon, or hides the
 * text when there is no method. Last, it runs the child's own bindings.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binds view_payment_footer. Only one button shows at a time: Google Pay when the selected method
 * is Google Pay, Samsung Pay when it is Samsung Pay, else the buy button, labelled with the view
 * model's getBuyButtonText. Above them, the chosen method with its icon; a tap on it calls
 * onSelectPaymentMethod. Dirty bits: 1 the view model (or a change of it), 2 a full rebind.
 */
public class ViewPaymentFooterBinding extends CheckoutBinding {
    /**
     * Says that the root, slot 0, includes the googlepay_button layout, whose binding goes into
     * slot 1.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;
    private long dirtyFlags = -1L;
    private final LinearLayout rootLayout;
    private final TextView paymentMethodText;

    static {
        // Five slots: the root, the included Google Pay binding, the Samsung Pay button, the
        // checkout button and the method text.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"googlepay_button"}, new int[]{1}, new int[]{R.layout.googlepay_button});
    }

    public ViewPaymentFooterBinding(DataBindingComponent component, View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 5, sIncludes, sViewsWithIds));
    }

    private ViewPaymentFooterBinding(DataBindingComponent component, View view, Object[] objects) {
        // Slot 3 is the checkout button, slot 1 the included Google Pay binding and slot 2 the
        // Samsung Pay button.
        super(component, view, 1, (Button) objects[3], (FrameLayoutDataBinding) objects[1], (ImageButton) objects[2]);
        rootLayout = (LinearLayout) objects[0];
        rootLayout.setTag(null);
        checkoutButton.setTag(null);
        samsungPayButton.setTag(null);
        paymentMethodText = (TextView) objects[4];
        paymentMethodText.setTag(null);
        // The listener reads mViewModel at tap time, so it follows later setViewModel calls. A tap
        // while there is no model does nothing.
        paymentMethodText.setOnClickListener(v -> {
            if (mViewModel != null) {
                mViewModel.onSelectPaymentMethod();
            }
        });
        // Makes this binding the child's container, so the child's rebind requests go through this
        // binding.
        setContainedBinding(googlePayButton);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // The child is invalidated as well, so a full rebind also redraws the Google Pay button.
        googlePayButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included button counts as pending for the whole footer.
        return googlePayButton.hasPendingBindings();
    }

    @Override
    public void setViewModel(CartViewModel viewModel) {
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
        CartViewModel viewModel = mViewModel;
        if ((flags & 3L) != 0L) {
            boolean googlePay = viewModel != null && viewModel.isAndroidPay();
            boolean samsungPay = viewModel != null && viewModel.isSamsungPay();
            googlePayButton.getRoot().setVisibility(googlePay ? View.VISIBLE : View.GONE);
            samsungPayButton.setVisibility(samsungPay ? View.VISIBLE : View.GONE);
            // The checkout button shows only when neither pay flag is set; for example,
            // isAndroidPay true hides it.
            checkoutButton.setVisibility(googlePay || samsungPay ? View.GONE : View.VISIBLE);
            TextBindingAdapter.setText((Button) checkoutButton, viewModel != null ? viewModel.getBuyButtonText() : null);
            // With no model, hasMethod is false and the method text is hidden.
            boolean hasMethod = viewModel != null && viewModel.hasPaymentMethod();
            paymentMethodText.setVisibility(hasMethod ? View.VISIBLE : View.GONE);
            if (hasMethod) {
                TextBindingAdapter.setText(paymentMethodText, viewModel.getPaymentMethodName());
                paymentMethodText.setContentDescription(viewModel.getPaymentDescription());
                // Any resource id other than -1 is drawn directly; -1 falls back to loading the
                // icon from getIconUrl2.
                if (viewModel.getPaymentIconResId() != -1) {
                    new TextViewIconLoader(paymentMethodText, viewModel.getPaymentIconResId());
                } else {
                    new TextViewIconLoader(paymentMethodText, viewModel.getIconUrl2());
                }
            }
        }
        // This runs outside the flags check, so the child's pending changes are applied even when
        // this binding's own flags were clear.
        ViewDataBinding.executeBindingsOn(googlePayButton);
    }
}
