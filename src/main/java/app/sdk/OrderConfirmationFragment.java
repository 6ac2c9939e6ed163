/*
 * Shows a placed instant order on a screen built in code. newInstance packs the order, config,
 * denomination and close flag into the arguments bundle. onCreateView reads them back to stack
 * text rows and a Done button in a vertical layout. The arguments are the fragment's only state,
 * so they are restored with it by the framework. Tracking reports the receipt screen and no GTM
 * event.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantConfig;
import com.dorronor.andraise.tracking.model.GTMEvent;
import com.dorronor.andraise.tracking.model.ScreenEvent;

/**
 * Confirmation of a placed instant order that is not redeemed at once: the brand, the amount, the
 * order number, date and status. Done closes it, and also the checkout screen when asked to.
 */
public class OrderConfirmationFragment extends TrackedFragment {

    public static OrderConfirmationFragment newInstance(InstantOrder order, InstantConfig config, int denom,
                                                        boolean closeCheckout) {
        // The keys written here must match the reads in onCreateView and in the Done handler.
        // putSerializable requires the order and config types to be Serializable.
        Bundle args = new Bundle();
        args.putSerializable("ORDER", order);
        args.putSerializable("CONFIG", config);
        args.putInt("DENOM", denom);
        args.putBoolean("CLOSE_CHECKOUT", closeCheckout);
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when no arguments were set, so build this
        // fragment through newInstance.
        InstantOrder order = (InstantOrder) requireArguments().getSerializable("ORDER");
        InstantConfig config = (InstantConfig) requireArguments().getSerializable("CONFIG");
        LinearLayout content = new LinearLayout(inflater.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        addText(content, getString(R.string.order_confirmation_title));
        addText(content, config.getBrandName() + " " + StringUtils3.formatAmount(requireArguments().getInt("DENOM")));
        addText(content, "Order #" + order.getNumber());
        addText(content, DateFormatter.format(order.getCreatedAt()));
        // An order without meta gets no status row; every other row is always added.
        if (order.getMeta() != null) {
            addText(content, order.getMeta().getStatusText());
        }
        Button done = new Button(inflater.getContext());
        done.setText(R.string.order_confirmation_done);
        // dismissAllowingStateLoss lets Done work even after the state has been saved. The hosting
        // activity is finished only when CLOSE_CHECKOUT was true.
        done.setOnClickListener(v -> {
            dismissAllowingStateLoss();
            if (requireArguments().getBoolean("CLOSE_CHECKOUT")) {
                requireActivity().finish();
            }
        });
        content.addView(done);
        return content;
    }

    private static void addText(LinearLayout content, String text) {
        TextView view = new TextView(content.getContext());
        view.setText(text);
        content.addView(view);
    }

    @Override
    protected ScreenEvent getScreenEvent() {
        return ScreenEvent.RECEIPT;
    }

    @Override
    protected GTMEvent getGtmEvent() {
        return null;
    }
}
