/*
 * Bottom sheet that renames a card. newInstance serializes the card into the arguments, and
 * onCreateView deserializes it, prefills the name field and wires the save button. rename then
 * sends CardManager.updateCard a CardRequest that carries only the id and the new name. On success
 * the sheet dismisses; on failure the button is re-enabled and the host shows the error if it is a
 * BaseView.
 */
package app.sdk;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.dorronor.andraise.R;
import com.dorronor.andraise.wallet.model.Card;
import com.dorronor.andraise.wallet.model.CardRequest;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Renames a wallet card (PATCH of the card through CardManager.updateCard); the stored card is
 * replaced by the one returned, so open screens update through the card store.
 */
public class EditCardNameSheet extends BottomSheetDialogFragment {

    private FragmentEditBrandNameBinding binding;

    public static EditCardNameSheet newInstance(Card card) {
        Bundle args = new Bundle();
        // The card travels as a string under EXTRA_CARD and is read back in onCreateView.
        args.putString("EXTRA_CARD", Card.getSerializedAsString(card));
        EditCardNameSheet sheet = new EditCardNameSheet();
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Card card = Card.getDeserializedAsCard(requireArguments().getString("EXTRA_CARD"));
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_brand_name, container, false);
        binding.cardNameInput.setText(card.getName());
        // Spaces around the name are trimmed before sending, e.g. "  Gas  " becomes "Gas".
        binding.saveButton.setOnClickListener(v -> rename(card, binding.cardNameInput.getText().toString().trim()));
        return binding.getRoot();
    }

    private void rename(Card card, String name) {
        CardRequest request = new CardRequest();
        request.setId(card.getId());
        request.setName(name);
        // The button is disabled while the request runs so extra taps cannot send it again. Only
        // the error path turns it back on, because success closes the sheet.
        binding.saveButton.setEnabled(false);
        CardManager.getInstance().updateCard(request)
                .observeOn(AppSchedulers.mainThread())
                .subscribe(document -> dismissAllowingStateLoss(), error -> {
                    binding.saveButton.setEnabled(true);
                    if (getActivity() instanceof BaseView) {
                        ((BaseView) getActivity()).showHttpError(error);
                    }
                });
    }
}
