/*
 * Creates, shows and returns a spinner dialog in one call, so the caller must keep the returned
 * dialog in order to dismiss it.
 */
package app.sdk;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/** A dialog holding only a spinner, which the user cannot cancel. */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static LoadingDialog show(Context context, int themeResId) {
        LoadingDialog dialog = new LoadingDialog(context, themeResId);
        dialog.setContentView(new ProgressBar(context));
        // Back presses and taps outside no longer dismiss it.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }
}
