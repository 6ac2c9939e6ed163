/*
 * Shows an order receipt as a full-height dialog. newInstance puts the order and the cart into the
 * fragment arguments as Serializable values. onCreateView binds a ReceiptViewModel built from the
 * order and announces its greeting and status on the root view. It also tracks a show event and
 * adds one row view per cart listing. The done button tracks a dismiss event and closes the
 * dialog. ReceiptViewModel turns order meta fields into display strings, and its getters return
 * null for a missing order and, for amounts, for zero values.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BaseObservable;
import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.apiv2.model.Order;
import com.dorronor.andraise.model.v2.Listing;
import com.dorronor.andraise.tracking.model.GAEvent;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

import java.io.Serializable;
import java.util.List;

public class ReceiptDialogFragment extends TrackedFragment {

    public ReceiptDialogFragment() {
        // Required empty public constructor
    }

    public static ReceiptDialogFragment newInstance(Order order, List<Listing> cart) {
        ReceiptDialogFragment fragment = new ReceiptDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("ORDER", order);
        // List is not Serializable itself, so this cast throws ClassCastException unless the
        // passed implementation is serializable.
        args.putSerializable("CART", (Serializable) cart);
        fragment.setArguments(args);
        return fragment;
    }

    private ReceiptBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set in onCreate, before the dialog is created.
        setStyle(STYLE_NORMAL, R.style.DialogFragmentTheme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_order_receipt, null, false );

        // These unchecked casts rely on newInstance having stored these exact types under these
        // keys.
        Order order = (Order)this.getArguments().getSerializable("ORDER");
        List<Listing> cartListings = (List<Listing>)this.getArguments().getSerializable("CART");

        ReceiptViewModel vm = new ReceiptViewModel(order);
        binding.setViewModel(vm);

        // Greeting and status are joined and announced on the root view.
        DeviceUtils.announceDelayed(binding.getRoot(),
            StringUtils.join(vm.getGreeting(), vm.getStatusText())
        );

        binding.doneCta.setOnClickListener(view -> dismissReceipt(order, view));

        GAEvent event = GAEvent.SHOW_RECEIPT;
        // The order number goes into custom dimension 1 of the show event.
        event.addToCustomDim(1, order.getNumber());
        Analytics.getInstance().track(event);

        // Each row is built once with no recycled view and no parent, then added as a plain child.
        // Later changes to the cart list are not shown.
        BaseListAdapter<Listing> listingAdapter = new ListingAdapter(getContext(), cartListings);
        for (int i=0; i < listingAdapter.getCount(); i++) {
            View itemView = listingAdapter.getView(i, null, null);
            binding.listings.addView(itemView);
        }

        return binding.getRoot();
    }

    @Override
    public void onResume() {
        super.onResume();
        // -1 is MATCH_PARENT. It is set in onResume because the root has layout params only once
        // it is attached.
        binding.getRoot().getLayoutParams().height = -1;
    }

    private void dismissReceipt(Order order, View v) {
        GAEvent event = GAEvent.DISMISS_RECEIPT;
        event.addToCustomDim(1, order.getNumber());
        Analytics.getInstance().track(event);

        try {
            // getDialog returns null when no dialog exists, and the resulting NullPointerException
            // is ignored.
            getDialog().dismiss();
        }
        catch (NullPointerException e) {
            //dialog already dismissed, ignore
        }
    }

    /**
     * Every getter returns null when order is null, so a missing order and a zero amount look the
     * same to the layout.
     */
    public static class ReceiptViewModel extends BaseObservable {
        private Order order;

        public ReceiptViewModel(Order order) {
            this.order = order;
        }

        public String getPaymentText() {
            if (order == null) return null;

            StringBuilder paymentText = new StringBuilder();
            // The result is the payment text, a newline, then the formatted creation date.
            paymentText.append(order.getMeta().getPaymentText()).append("\n");
            paymentText.append(DateFormatter.format(order.getCreatedAt()));
            return paymentText.toString();
        }

        public String getCredits() {
            if (order == null) return null;
            if (order.getMeta().getCredits() == 0) return null;
            // Credits are negated, so credits of 5 are formatted as -5, a deduction.
            return StringUtils.formatAmount(-order.getMeta().getCredits());
        }

        public String getOrderNumber() {
            return order != null ? "Order #" + order.getNumber() : null;
        }

        public String getPromo() {
            if (order == null) return null;
            if (order.getMeta().getPromo() == 0) return null;
            // Promo is negated the same way, for example 3 is formatted as -3.
            return StringUtils.formatAmount(-order.getMeta().getPromo());
        }

        public String getStatusText() {
            return (order != null) ? order.getMeta().getStatusText() : null;
        }

        public String getSubtotal() {
            if (order == null) return null;
            if (order.getMeta().getSubtotal() == 0) return null;
            return StringUtils.formatAmount(order.getMeta().getSubtotal());
        }

        public String getTotalPaid() {
            if (order == null) return null;
            if (order.getMeta().getTotalPaid() == 0) return null;
            return StringUtils.formatAmount(order.getMeta().getTotalPaid());
        }

        public String getGreeting() {
            // The name comes from the current app user, not from the order. Only the order null
            // check decides whether a greeting is returned.
            return (order != null) ? "Thanks, " + StringUtils.formatName(
                    AppInstance.getInstance().getUser().getFirstName()) + "!" : null;
        }
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.RECEIPT;
    }

    @Override
    protected GTMEvent getGtmEvent() {
        // Reports the view_receipt_screen_view name to tag tracking alongside the RECEIPT screen
        // event.
        return new GTMEvent("view_receipt_screen_view");
    }
}
