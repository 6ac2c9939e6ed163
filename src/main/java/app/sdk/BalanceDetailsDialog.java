/*
 * Built through newInstance, which puts the serialized card and the mode flag in the arguments
 * that onCreateView reads back. The save button turns the typed text into cents with toCents and
 * derives the new balance with newBalance. It then passes that balance to save. save disables the
 * button while the request runs and dismisses the dialog on success. On failure it re-enables the
 * button and shows the error when the host activity is a BaseView.
 */
package app.sdk;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Balance;
import com.dorronor.andraise.wallet.model.Card;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.math.BigDecimal;

/**
 * Enters a card's balance as the amount left, or as the amount spent (taken off the current
 * balance), and sends it with CardManager.setCardBalance. Amounts are dollars ("$25.50"), balances
 * cents.
 */
public class BalanceDetailsDialog extends BottomSheetDialogFragment {

    private FragmentUpdateBalanceBinding binding;

    public static BalanceDetailsDialog newInstance(String serializedCard, boolean amountSpent) {
        Bundle args = new Bundle();
        args.putString("EXTRA_CARD", serializedCard);
        args.putBoolean("EXTRA_AMOUNT_SPENT", amountSpent);
        BalanceDetailsDialog dialog = new BalanceDetailsDialog();
        dialog.setArguments(args);
        return dialog;
    }

    /** Cents of a dollar amount: "$25.50" gives 2550, "7" gives 700. */
    static int toCents(String amount) {
        // BigDecimal keeps the decimal exact before shifting: "$0.05" gives 0.05, moved two places
        // 5. intValue would drop a third decimal, but BalanceInputFilter allows at most two.
        return new BigDecimal(amount.replace("$", "")).movePointRight(2).intValue();
    }

    /** The new balance in cents: the amount itself, or the current balance less the amount spent. */
    static int newBalance(int currentCents, int amountCents, boolean amountSpent) {
        // E.g. a current balance of 5000 cents with 1250 spent gives 3750; in amount-left mode the
        // current balance is not used.
        return amountSpent ? currentCents - amountCents : amountCents;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Card card = Card.getDeserializedAsCard(requireArguments().getString("EXTRA_CARD"));
        boolean amountSpent = requireArguments().getBoolean("EXTRA_AMOUNT_SPENT");
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_update_balance, container, false);
        binding.titleText.setText(amountSpent ? R.string.amount_spent : R.string.amount_left);
        binding.amountInput.setFilters(new InputFilter[]{new BalanceInputFilter()});
        binding.saveButton.setOnClickListener(v -> {
            String text = binding.amountInput.getText().toString().trim();
            // Ignores a press when the text holds no digit, such as "" or "$.", because BigDecimal
            // would throw on what remains.
            if (text.replace("$", "").replace(".", "").isEmpty()) return;
            // The current balance is read from the card passed in the arguments, so a spent amount
            // is taken off the balance the dialog opened with.
            int cents = newBalance(card.getBalance().getCurrentValue(), toCents(text), amountSpent);
            save(card, Balance.createBalanceWithValue(cents));
        });
        return binding.getRoot();
    }

    private void save(Card card, Balance balance) {
        // Stays disabled while the request is pending, so a second press cannot send another; an
        // error re-enables it and success closes the dialog.
        binding.saveButton.setEnabled(false);
        CardManager.getInstance().setCardBalance(card, balance)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(document -> dismissAllowingStateLoss(), error -> {
                    binding.saveButton.setEnabled(true);
                    if (getActivity() instanceof BaseView) {
                        ((BaseView) getActivity()).showHttpError(error);
                    }
                });
    }
}
