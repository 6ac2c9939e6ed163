package app.sdk;

import android.content.Context;
import android.view.View;

import com.dorronor.andraise.R;
import com.google.android.material.snackbar.Snackbar;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Asks the user, in a snackbar under the view tapped, to grant a missing permission; its action
 * runs onFix (which opens the settings to fix it).
 */
public final class PermissionPrompt {
    private PermissionPrompt() {
    }

    /** location: the prompt is about location access, otherwise about notifications. */
    public static Snackbar show(View anchor, Context context, boolean location, Function0<Unit> onFix) {
        Snackbar snackbar = Snackbar.make(anchor, context.getString(location
                        ? R.string.permission_prompt_location : R.string.permission_prompt_notifications),
                Snackbar.LENGTH_LONG);
        snackbar.setAction(R.string.permission_prompt_fix, view -> onFix.invoke());
        snackbar.show();
        return snackbar;
    }
}
