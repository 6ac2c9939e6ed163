/*
 * Adds nothing of its own. The constructor passes the binding component, root, field count and the
 * four row views to PaymentMethodCellBinding in the same order, so either name gives the same
 * views.
 */
package app.sdk;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/** Second name of {@link PaymentMethodCellBinding}. */
public abstract class ContactOptionItemBindingBase extends PaymentMethodCellBinding {

    protected ContactOptionItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            ImageButton moreButton, RelativeLayout rootLayout, CheckedTextView checkedTextView, TextView titleText) {
        super(bindingComponent, root, localFieldCount, moreButton, rootLayout, checkedTextView, titleText);
    }
}
