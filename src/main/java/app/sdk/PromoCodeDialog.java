package app.sdk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.dorronor.andraise.R;

/**
 * Asks for a promo code (layout dialog_promo). The screen that shows it is the Listener: Apply
 * hands it the code as typed, trimmed; Cancel, back or a tap outside report a cancel.
 */
public class PromoCodeDialog extends DialogFragment {

    public interface Listener {
        void onPromoCodeEntered(String promoCode);

        void onPromoDialogCancelled();
    }

    public static PromoCodeDialog newInstance() {
        return new PromoCodeDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final PromoEditBindingBase binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.dialog_promo, null, false);
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.promo_code_title)
                .setView(binding.getRoot())
                .setPositiveButton(R.string.promo_code_apply, (dialog, which) ->
                        getListener().onPromoCodeEntered(binding.editPromo.getText().toString().trim()))
                .setNegativeButton(R.string.cancel, (dialog, which) -> getListener().onPromoDialogCancelled())
                .create();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        getListener().onPromoDialogCancelled();
    }

    private Listener getListener() {
        return (Listener) requireActivity();
    }
}
