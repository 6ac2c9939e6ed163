/*
 * Holds each view of the gift-details screen as a final field, assigned once in the constructor
 * from views a subclass supplies, and leaves binding of a GiftingDetails model to the subclass's
 * setDetails. The view fields never change after construction, while details is the one piece of
 * bindable state.
 */
package app.sdk;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** Views of the layout activity_gift_details, its included line item and its gifting details. */
public abstract class GiftingDetailBindingBase extends ViewDataBinding {

    public final Button btnContinueCheckout;
    public final ScrollView containerParent;
    public final FrameLayout frameLayoutToEmail;
    /**
     * Binding of the included line-item layout, nested inside this one rather than a single view.
     */
    public final BaseBinding2 lineItemBinding;
    /**
     * The TextInputLayout fields wrap the matching txt fields and are where a field-level hint or
     * error can appear.
     */
    public final TextInputLayout layoutFrom;
    public final TextInputLayout layoutMessage;
    public final TextInputLayout layoutTo;
    public final TextInputLayout layoutToEmail;
    public final TextInputLayout layoutToEmailConfirm;
    /**
     * GiftingDetails sends a gift at once when sendAt is null and otherwise adds an ISO send date
     * in UTC.
     */
    public final RadioGroup radioGrpSendWhen;
    public final RadioButton schedule;
    public final RadioButton sendNow;
    public final TextInputEditText txtFrom;
    public final TextInputEditText txtMessage;
    public final TextView txtScheduledDetailedDesc;
    public final TextInputEditText txtTo;
    public final TextInputEditText txtToEmail;
    /**
     * Second entry of the recipient email; GiftingDetails.isEmailConfirmed accepts it when it
     * matches recipientEmail after trimming, ignoring case.
     */
    public final TextInputEditText txtToEmailConfirm;
    public final TextView txtTooltipFrom;
    public final TextView txtTooltipMessage;
    public final TextView txtTooltipNoRescheduling;
    public final TextView txtTooltipTo;
    /**
     * Not assigned in this class; protected so the subclass's setDetails can keep the bound model.
     */
    protected GiftingDetails details;

    protected GiftingDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
            Button btnContinueCheckout, ScrollView containerParent, FrameLayout frameLayoutToEmail,
            BaseBinding2 lineItemBinding, TextInputLayout layoutFrom, TextInputLayout layoutMessage,
            TextInputLayout layoutTo, TextInputLayout layoutToEmail, TextInputLayout layoutToEmailConfirm,
            RadioGroup radioGrpSendWhen, RadioButton schedule, RadioButton sendNow, TextInputEditText txtFrom,
            TextInputEditText txtMessage, TextView txtScheduledDetailedDesc, TextInputEditText txtTo,
            TextInputEditText txtToEmail, TextInputEditText txtToEmailConfirm, TextView txtTooltipFrom,
            TextView txtTooltipMessage, TextView txtTooltipNoRescheduling, TextView txtTooltipTo) {
        // ViewDataBinding receives the component, root view and the count of observed local
        // fields; Java requires this call before the field assignments.
        super(bindingComponent, root, localFieldCount);
        this.btnContinueCheckout = btnContinueCheckout;
        this.containerParent = containerParent;
        this.frameLayoutToEmail = frameLayoutToEmail;
        this.lineItemBinding = lineItemBinding;
        this.layoutFrom = layoutFrom;
        this.layoutMessage = layoutMessage;
        this.layoutTo = layoutTo;
        this.layoutToEmail = layoutToEmail;
        this.layoutToEmailConfirm = layoutToEmailConfirm;
        this.radioGrpSendWhen = radioGrpSendWhen;
        this.schedule = schedule;
        this.sendNow = sendNow;
        this.txtFrom = txtFrom;
        this.txtMessage = txtMessage;
        this.txtScheduledDetailedDesc = txtScheduledDetailedDesc;
        this.txtTo = txtTo;
        this.txtToEmail = txtToEmail;
        this.txtToEmailConfirm = txtToEmailConfirm;
        this.txtTooltipFrom = txtTooltipFrom;
        this.txtTooltipMessage = txtTooltipMessage;
        this.txtTooltipNoRescheduling = txtTooltipNoRescheduling;
        this.txtTooltipTo = txtTooltipTo;
    }

    /**
     * The model's isValid needs a well-formed email, a matching confirmation and non-blank
     * recipient and sender names.
     */
    public abstract void setDetails(GiftingDetails details);
}
