/*
 * Data binding base for terms_footer. It exposes the footer's root layout, the title, the three
 * info texts, a help label and a bottom spacer. It also holds a RedeemCardsHelp.HelpViewModel that
 * supplies a title and three Spanned texts, with setViewModel left to the concrete binding.
 */
package app.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of the layout terms_footer and its redemption help view model. */
public abstract class RedeemCardsHelpBindingBase extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView purchaseInfoText;
    public final TextView helpRedeemingCardsTv;
    public final TextView cancelInfoText;
    public final TextView generalInfoText;
    public final TextView titleText;
    public final View viewBottomSpace;
    /**
     * Stays null until setViewModel stores a model.
     */
    protected RedeemCardsHelp.HelpViewModel viewModel;

    /**
     * Views arrive in this order: root, purchase info, help label, cancel info, general info,
     * title, spacer. The subclass must pass them in exactly this order, because five of them share
     * the TextView type and a swapped pair still compiles.
     */
    protected RedeemCardsHelpBindingBase(Object bindingComponent, View root, int localFieldCount,
            LinearLayout rootLayout, TextView purchaseInfoText, TextView helpRedeemingCardsTv,
            TextView cancelInfoText, TextView generalInfoText, TextView titleText, View viewBottomSpace) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.purchaseInfoText = purchaseInfoText;
        this.helpRedeemingCardsTv = helpRedeemingCardsTv;
        this.cancelInfoText = cancelInfoText;
        this.generalInfoText = generalInfoText;
        this.titleText = titleText;
        this.viewBottomSpace = viewBottomSpace;
    }

    public abstract void setViewModel(RedeemCardsHelp.HelpViewModel viewModel);
}
