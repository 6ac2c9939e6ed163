/*
 * Adds nothing to ActivityInstantCheckoutBinding; its constructor hands the checkout screen's
 * views and its two included bindings, gift details and payment footer, straight to the parent.
 */
package app.sdk;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/** Second name of {@link ActivityInstantCheckoutBinding}. */
public abstract class AbstractPaymentCheckoutBinding extends ActivityInstantCheckoutBinding {

    protected AbstractPaymentCheckoutBinding(Object bindingComponent, View root, int localFieldCount,
            CheckBox termsCheckbox, CheckBox useCreditsCheckbox, RelativeLayout creditsLayout, ScrollView scrollView,
            LinearLayout termsLayout, Toolbar toolbar, TextView creditsAmountText, TextView disclaimerText,
            TextView earnMessageText, TextView subtotalText, TextView txtSubtotalLabel, TextView txtTerms,
            TextView txtUseCreditsTitle, ViewCheckoutGiftDetailsBinding giftDetails,
            ViewPaymentFooterBinding paymentFooter) {
        // Order matters here because there are two CheckBoxes and seven TextViews: swapping two of
        // the same type still compiles but binds each field to the other view.
        super(bindingComponent, root, localFieldCount, termsCheckbox, useCreditsCheckbox, creditsLayout, scrollView,
                termsLayout, toolbar, creditsAmountText, disclaimerText, earnMessageText, subtotalText,
                txtSubtotalLabel, txtTerms, txtUseCreditsTitle, giftDetails, paymentFooter);
    }
}
