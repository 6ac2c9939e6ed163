package app.sdk;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the order receipt (layout fragment_order_receipt): the done button and the list the
 * ordered cards are added to, with the receipt view model.
 */
public abstract class ReceiptBinding extends ViewDataBinding {
    public final View doneCta;
    public final LinearLayout listings;
    protected ReceiptDialogFragment.ReceiptViewModel mViewModel;

    protected ReceiptBinding(Object bindingComponent, View root, int localFieldCount, View doneCta,
            LinearLayout listings) {
        super(bindingComponent, root, localFieldCount);
        this.doneCta = doneCta;
        this.listings = listings;
    }

    public abstract void setViewModel(ReceiptDialogFragment.ReceiptViewModel viewModel);
}
