/*
 * Declares the typed binding for the cart footer layout. The constructor hands in each view field
 * once, and no field is reassigned. A subclass supplies the two setters, for the view model and
 * the credits formatter, which match the protected fields. inflate builds the binding without a
 * parent, so the caller must attach the root view itself.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.RaisePaymentActivity;

/**
 * Views of the cart footer (layout view_cart_footer): shipping address, promo code, credits, total
 * and terms, with the cart view model and the formatter of the credits amount.
 */
public abstract class CartFooterBinding extends ViewDataBinding {
    public final TextView shippingText;
    public final TextView addPromoText;
    public final LinearLayout promoLayout;
    public final TextView promoCodeText;
    public final TextView promoAmountText;
    public final CheckBox useCreditsCheckbox;
    public final TextView totalText;
    public final TextView termsText;
    protected CartViewModel mViewModel;
    protected RaisePaymentActivity.AmountFormatter mCreditsFormatter;

    protected CartFooterBinding(Object bindingComponent, View root, int localFieldCount, TextView shippingText,
            TextView addPromoText, LinearLayout promoLayout, TextView promoCodeText, TextView promoAmountText,
            CheckBox useCreditsCheckbox, TextView totalText, TextView termsText) {
        // localFieldCount tells the base class how many observable fields the layout tracks.
        super(bindingComponent, root, localFieldCount);
        this.shippingText = shippingText;
        this.addPromoText = addPromoText;
        this.promoLayout = promoLayout;
        this.promoCodeText = promoCodeText;
        this.promoAmountText = promoAmountText;
        this.useCreditsCheckbox = useCreditsCheckbox;
        this.totalText = totalText;
        this.termsText = termsText;
    }

    public abstract void setViewModel(CartViewModel viewModel);

    public abstract void setCreditsFormatter(RaisePaymentActivity.AmountFormatter creditsFormatter);

    public static CartFooterBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout attributes have no parent to apply to, and the
        // returned root stays detached until the caller adds it to a view.
        return DataBindingUtil.inflate(inflater, R.layout.view_cart_footer, null, false);
    }
}
