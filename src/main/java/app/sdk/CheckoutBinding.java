package app.sdk;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the checkout footer (layout view_payment_footer): the buy button and the Google Pay and
 * Samsung Pay buttons that stand in for it, and the cart view model they follow.
 */
public abstract class CheckoutBinding extends ViewDataBinding {
    public final View checkoutButton;
    public final FrameLayoutDataBinding googlePayButton;
    public final View samsungPayButton;
    protected CartViewModel mViewModel;

    protected CheckoutBinding(Object bindingComponent, View root, int localFieldCount, View checkoutButton,
                              FrameLayoutDataBinding googlePayButton, View samsungPayButton) {
        super(bindingComponent, root, localFieldCount);
        this.checkoutButton = checkoutButton;
        this.googlePayButton = googlePayButton;
        this.samsungPayButton = samsungPayButton;
    }

    public abstract void setViewModel(CartViewModel viewModel);
}
