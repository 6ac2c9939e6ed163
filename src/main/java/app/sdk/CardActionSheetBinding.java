/*
 * Abstract data-binding base for the card action sheet. It holds the root layout, the card name
 * and number texts and one text view for each action. It also stores the view model that the
 * subclass binds through setViewModel. The constructor only assigns the views it is given, so the
 * subclass must pass each one from the inflated layout, in the constructor's order.
 */
package app.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/** Views of the layout fragment_card_action_sheet (the card actions sheet) and its view model. */
public abstract class CardActionSheetBinding extends ViewDataBinding {

    public final LinearLayout rootLayout;
    public final TextView cardNameText;
    public final TextView cardNumberText;
    public final TextView tvEditName;
    public final TextView tvEnterBalance;
    public final TextView tvTransferBalance;
    public final TextView tvCardTerms;
    public final TextView tvReportIssue;
    public final TextView tvDelete;
    /**
     * This is protected so the implementing subclass can read it when it evaluates its binding
     * expressions.
     */
    protected CardActionSheetFragment.CardActionViewModel viewModel;

    protected CardActionSheetBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout rootLayout,
            TextView cardNameText, TextView cardNumberText, TextView tvEditName, TextView tvEnterBalance,
            TextView tvTransferBalance, TextView tvCardTerms, TextView tvReportIssue, TextView tvDelete) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.cardNameText = cardNameText;
        this.cardNumberText = cardNumberText;
        this.tvEditName = tvEditName;
        this.tvEnterBalance = tvEnterBalance;
        this.tvTransferBalance = tvTransferBalance;
        this.tvCardTerms = tvCardTerms;
        this.tvReportIssue = tvReportIssue;
        this.tvDelete = tvDelete;
    }

    public abstract void setViewModel(CardActionSheetFragment.CardActionViewModel viewModel);
}
