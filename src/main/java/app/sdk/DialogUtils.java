package app.sdk;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Two-button alert dialogs built from string resources.
 */
public final class DialogUtils {
    private DialogUtils() {
    }

    /** As showDialog; a title of -1 shows no title. */
    public static AlertDialog show(Context context, int title, int message, DialogInterface.OnClickListener listener, int positiveButton, int negativeButton) {
        return showDialog(context, title, message, listener, positiveButton, negativeButton);
    }

    public static AlertDialog showDialog(Context context, int title, int message, DialogInterface.OnClickListener listener, int positiveButton, int negativeButton) {
        return showDialog(context, title, message, listener, positiveButton, negativeButton, DialogInterface.BUTTON_POSITIVE, null);
    }

    /**
     * Shows the dialog; both buttons report to listener (BUTTON_POSITIVE / BUTTON_NEGATIVE).
     * focusedButton gets the focus; onCancel (may be null) hears Back or a tap outside.
     */
    public static AlertDialog showDialog(Context context, int title, int message, DialogInterface.OnClickListener listener, int positiveButton, int negativeButton, int focusedButton, DialogInterface.OnCancelListener onCancel) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(positiveButton, listener)
                .setNegativeButton(negativeButton, listener)
                .setOnCancelListener(onCancel);
        if (title != -1) {
            builder.setTitle(title);
        }
        AlertDialog dialog = builder.show();
        dialog.getButton(focusedButton).requestFocus();
        return dialog;
    }
}
