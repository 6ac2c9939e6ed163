/*
 * A bottom sheet that offers two choices for one card. Clicking the spent or left amount opens a
 * BalanceDetailsDialog for that card, and then this sheet closes. newInstance stores the card as a
 * string in the fragment arguments. onCreateView makes this fragment the click listener of both
 * text views. onClick reads the string back and passes it on with a flag that is true for spent
 * and false for left.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Card;

public class BalanceUpdateDialog extends com.google.android.material.bottomsheet.BottomSheetDialogFragment implements View.OnClickListener {
    private String serializedCard;

    /**
     * Serializes the card once, here, so every later click passes the same string regardless of
     * later changes to the Card object.
     */
    public static BalanceUpdateDialog newInstance(Card card) {
        Bundle args = new Bundle();
        args.putString("EXTRA_CARD", Card.getSerializedAsString(card));
        BalanceUpdateDialog fragment = new BalanceUpdateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onClick(View view) {
        // The card string is read from the arguments at click time, so the sheet must be built
        // through newInstance; without arguments getArguments() returns null and this line throws.
        serializedCard = getArguments().getString("EXTRA_CARD");
        switch (view.getId()) {
            case R.id.txt_amount_left:
                BalanceDetailsDialog dialogBalanceLeft = BalanceDetailsDialog.newInstance(serializedCard, false);
                dialogBalanceLeft.show(getActivity().getSupportFragmentManager(), dialogBalanceLeft.getTag());
                break;

            case R.id.txt_amount_spent:
                BalanceDetailsDialog dialogBalanceSpent = BalanceDetailsDialog.newInstance(serializedCard, true);
                dialogBalanceSpent.show(getActivity().getSupportFragmentManager(), dialogBalanceSpent.getTag());
                break;
        }

        // Runs after any click, so the sheet closes once a details dialog has been shown.
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_balance_update_options, container);
        root.findViewById(R.id.txt_amount_spent).setOnClickListener(this);
        root.findViewById(R.id.txt_amount_left).setOnClickListener(this);
        return root;
    }
}
