package app.sdk;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dorronor.andraise.apiv2.model.error.RaiseErrors;

/**
 * The modal form of an API error: its title, its message and one button, labelled with the error's
 * first button ("Dismiss" when it has none), which closes the dialog.
 */
public class RaiseErrorDialog extends DialogFragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_MESSAGE = "message";
    private static final String ARG_BUTTON = "button";

    public static RaiseErrorDialog newInstance(RaiseErrors error) {
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, error.getTitle());
        args.putString(ARG_MESSAGE, error.getMessage());
        args.putString(ARG_BUTTON, error.getButtonText(0));
        RaiseErrorDialog dialog = new RaiseErrorDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        return new AlertDialog.Builder(requireContext())
                .setTitle(args.getString(ARG_TITLE))
                .setMessage(args.getString(ARG_MESSAGE))
                .setPositiveButton(args.getString(ARG_BUTTON), null)
                .create();
    }
}
