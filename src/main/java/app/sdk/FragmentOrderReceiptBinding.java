/*
 * Maps the receipt layout's eleven slots. The done button and listings container go up to
 * ReceiptBinding, and the eight text rows stay private and are filled from ReceiptViewModel on
 * each bind. setViewModel registers the model as observable 0, any property change on it sets bit
 * 1, and invalidateAll sets bit 2. executeBindings rereads every getter on each pass whichever bit
 * is set, and show decides each row's visibility and text.
 */
package app.sdk;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dorronor.andraise.BR;
import com.dorronor.andraise.R;

/**
 * Binds fragment_order_receipt to the receipt view model. A row whose value is null (no order, or
 * an amount of 0) is hidden. Dirty bits: 1 the view model, 2 a full rebind.
 */
public class FragmentOrderReceiptBinding extends ReceiptBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.done_cta, 1);
        sViewsWithIds.put(R.id.listings, 2);
        sViewsWithIds.put(R.id.greeting_text, 3);
        sViewsWithIds.put(R.id.status_text, 4);
        sViewsWithIds.put(R.id.order_number_text, 5);
        sViewsWithIds.put(R.id.subtotal_text, 6);
        sViewsWithIds.put(R.id.promo_text, 7);
        sViewsWithIds.put(R.id.credits_text, 8);
        sViewsWithIds.put(R.id.total_paid_text, 9);
        sViewsWithIds.put(R.id.payment_text, 10);
    }

    private final ScrollView rootLayout;
    private final TextView greetingText;
    private final TextView statusText;
    private final TextView orderNumberText;
    private final TextView subtotalText;
    private final TextView promoText;
    private final TextView creditsText;
    private final TextView totalPaidText;
    private final TextView paymentText;
    private long dirtyFlags = -1L;

    public FragmentOrderReceiptBinding(DataBindingComponent component, View view) {
        // Eleven slots: the root scroll view at 0 and the ten views listed by id at 1 to 10.
        this(component, view, ViewDataBinding.mapBindings(component, view, 11, null, sViewsWithIds));
    }

    private FragmentOrderReceiptBinding(DataBindingComponent component, View view, Object[] objects) {
        // The 1 declares one observable, the view model. Slots 1 and 2 become the parent's done
        // button and listings fields.
        super(component, view, 1, (View) objects[1], (LinearLayout) objects[2]);
        rootLayout = (ScrollView) objects[0];
        rootLayout.setTag(null);
        greetingText = (TextView) objects[3];
        statusText = (TextView) objects[4];
        orderNumberText = (TextView) objects[5];
        subtotalText = (TextView) objects[6];
        promoText = (TextView) objects[7];
        creditsText = (TextView) objects[8];
        totalPaidText = (TextView) objects[9];
        paymentText = (TextView) objects[10];
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setViewModel(ReceiptDialogFragment.ReceiptViewModel viewModel) {
        // Moves the change listener from the previous model to this one.
        updateRegistration(0, viewModel);
        mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the model marks it dirty, not only the properties that the rows
        // read.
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
        ReceiptDialogFragment.ReceiptViewModel viewModel = mViewModel;
        // Without a model, the rows keep whatever text and visibility they already had.
        if (viewModel == null) {
            return;
        }
        // A format id of 0 shows the raw string. Only the subtotal, promo, credits and total paid
        // rows go through format strings.
        show(greetingText, viewModel.getGreeting(), 0);
        show(statusText, viewModel.getStatusText(), 0);
        show(orderNumberText, viewModel.getOrderNumber(), 0);
        show(subtotalText, viewModel.getSubtotal(), R.string.receipt_subtotal);
        show(promoText, viewModel.getPromo(), R.string.receipt_promo);
        show(creditsText, viewModel.getCredits(), R.string.receipt_credits);
        show(totalPaidText, viewModel.getTotalPaid(), R.string.receipt_total_paid);
        show(paymentText, viewModel.getPaymentText(), 0);
    }

    /** Shows the value, through the format string when one is given, or hides a null value. */
    private static void show(TextView view, String value, int formatRes) {
        // A null value hides the row and also sets its text to null, so hidden rows show no old
        // text.
        view.setVisibility(value == null ? View.GONE : View.VISIBLE);
        // Example: a subtotal of "12.50" becomes StringUtils3.getString(R.string.receipt_subtotal,
        // "12.50"). A null subtotal is hidden, and the format call is skipped.
        view.setText(value == null || formatRes == 0 ? value : StringUtils3.getString(formatRes, value));
    }
}
