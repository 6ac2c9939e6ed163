package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** Bottom sheet offering the payment method kinds to add: a card and, unless only cards are allowed, PayPal. */
public class AddPaymentBottomSheet extends BottomSheetDialogFragment {

    public interface Listener {
        void onAddCardSelected();

        void onAddPaypalSelected();
    }

    private Listener listener;

    /** The system recreates the sheet with this, and with its arguments. */
    public AddPaymentBottomSheet() {
    }

    public AddPaymentBottomSheet(boolean onlyCreditCards) {
        Bundle args = new Bundle();
        args.putBoolean("EXTRA_ONLY_CREDIT_CARDS", onlyCreditCards);
        setArguments(args);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        DialogAddPaymentBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_add_payment, container, false);
        binding.addCard.setOnClickListener(v -> listener.onAddCardSelected());
        binding.addPaypal.setOnClickListener(v -> listener.onAddPaypalSelected());
        binding.addPaypal.setVisibility(requireArguments().getBoolean("EXTRA_ONLY_CREDIT_CARDS") ? View.GONE : View.VISIBLE);
        return binding.getRoot();
    }
}
