/*
 * Holds the inflated instant-checkout views for a concrete subclass. That subclass passes the
 * views and the two included bindings into the protected constructor and implements the two
 * abstract setters. The constructor fills every public field in one pass, taking both aliases from
 * their partner arguments. The protected view-model and formatter fields exist for the subclass to
 * keep what its setters receive; this class itself never reads them. The two extra setter names
 * only forward, so all setting behaviour lives in the subclass.
 */
package app.sdk;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.cart.RaisePaymentActivity;

/**
 * Views and included bindings of the layout activity_instant_checkout, its checkout view model and
 * its amount formatter (also reached as {@link AbstractPaymentCheckoutBinding}). The terms text
 * and the gift details are also reached as termsText and giftDetailsSection, the names the
 * checkout screen uses.
 */
public abstract class ActivityInstantCheckoutBinding extends ViewDataBinding {

    public final CheckBox termsCheckbox;
    public final CheckBox useCreditsCheckbox;
    public final RelativeLayout creditsLayout;
    public final ScrollView scrollView;
    public final LinearLayout termsLayout;
    public final Toolbar toolbar;
    public final TextView creditsAmountText;
    public final TextView disclaimerText;
    public final TextView earnMessageText;
    public final TextView subtotalText;
    public final TextView txtSubtotalLabel;
    public final TextView txtTerms;
    /**
     * There is no separate termsText parameter: this is the same TextView as txtTerms, so text set
     * through either field lands in one view.
     */
    public final TextView termsText;
    public final TextView txtUseCreditsTitle;
    public final ViewCheckoutGiftDetailsBinding giftDetails;
    /**
     * Holds the very same included binding as giftDetails, not a second copy.
     */
    public final ViewCheckoutGiftDetailsBinding giftDetailsSection;
    public final ViewPaymentFooterBinding paymentFooter;
    /**
     * The base class never touches this field; only a subclass's setViewModel can fill it.
     */
    protected InstantCheckout mViewModel;
    protected RaisePaymentActivity.AmountFormatter mPaymentMethod;

    /**
     * localFieldCount is passed straight to ViewDataBinding; it is the number of observables the
     * subclass registers.
     */
    protected ActivityInstantCheckoutBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox termsCheckbox, CheckBox useCreditsCheckbox, RelativeLayout creditsLayout, ScrollView scrollView,
            LinearLayout termsLayout, Toolbar toolbar, TextView creditsAmountText, TextView disclaimerText,
            TextView earnMessageText, TextView subtotalText, TextView txtSubtotalLabel, TextView txtTerms,
            TextView txtUseCreditsTitle, ViewCheckoutGiftDetailsBinding giftDetails,
            ViewPaymentFooterBinding paymentFooter) {
        super(bindingComponent, root, localFieldCount);
        this.termsCheckbox = termsCheckbox;
        this.useCreditsCheckbox = useCreditsCheckbox;
        this.creditsLayout = creditsLayout;
        this.scrollView = scrollView;
        this.termsLayout = termsLayout;
        this.toolbar = toolbar;
        this.creditsAmountText = creditsAmountText;
        this.disclaimerText = disclaimerText;
        this.earnMessageText = earnMessageText;
        this.subtotalText = subtotalText;
        this.txtSubtotalLabel = txtSubtotalLabel;
        this.txtTerms = txtTerms;
        // Fills the alias from the txtTerms argument.
        this.termsText = txtTerms;
        this.txtUseCreditsTitle = txtUseCreditsTitle;
        this.giftDetails = giftDetails;
        // Fills the alias from the giftDetails argument.
        this.giftDetailsSection = giftDetails;
        this.paymentFooter = paymentFooter;
    }

    public abstract void setViewModel(InstantCheckout viewModel);

    public abstract void setPaymentMethod(RaisePaymentActivity.AmountFormatter formatter);

    /** Second name of {@link #setViewModel}. */
    public void setInstantCheckout(InstantCheckout viewModel) {
        // Only forwards, so the subclass's override of setViewModel decides what both names do.
        setViewModel(viewModel);
    }

    /** Second name of {@link #setPaymentMethod}. */
    public void setAmountFormatter(RaisePaymentActivity.AmountFormatter formatter) {
        // Only forwards, so the subclass's override of setPaymentMethod decides what both names
        // do.
        setPaymentMethod(formatter);
    }
}
