/*
 * Shows the receipt of an instant order that is not yet complete. newInstance packs the order, its
 * config and the card amount into the fragment's arguments, and onCreateView reads them back under
 * the same three keys to fill a title line and a status line. Because the data is kept in the
 * arguments, a fragment that Android recreates shows the same receipt.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dorronor.andraise.R;
import com.dorronor.andraise.cart.instant.model.InstantOrder;
import com.dorronor.andraise.instant.model.InstantConfig;

/** The receipt of an instant order that is not complete yet: its card amount, brand and status. */
public class PendingRedemptionFragment extends Fragment {

    /**
     * The order and config go in through putSerializable, so both must be Serializable. The
     * denomination is stored as given and formatted only when the view is built.
     */
    public static PendingRedemptionFragment newInstance(InstantOrder order, InstantConfig config, int denomination) {
        PendingRedemptionFragment fragment = new PendingRedemptionFragment();
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_INSTANT_ORDER", order);
        args.putSerializable("EXTRA_INSTANT_CONFIG", config);
        args.putInt("EXTRA_INSTANT_DENOM", denomination);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pending_redemption, container, false);
        InstantOrder order = (InstantOrder) getArguments().getSerializable("EXTRA_INSTANT_ORDER");
        InstantConfig config = (InstantConfig) getArguments().getSerializable("EXTRA_INSTANT_CONFIG");
        // These keys must match those written in newInstance. The title joins the formatted amount
        // and the config's brand name through exact_redemption_title. An order with no meta gets
        // null as its status text instead of failing.
        int denomination = getArguments().getInt("EXTRA_INSTANT_DENOM");
        ((TextView) view.findViewById(R.id.txt_pending_title)).setText(getString(R.string.exact_redemption_title,
                StringUtils3.formatAmount(denomination), config.getBrandName()));
        ((TextView) view.findViewById(R.id.txt_pending_status)).setText(order.getMeta() == null ? null : order.getMeta().getStatusText());
        return view;
    }
}
