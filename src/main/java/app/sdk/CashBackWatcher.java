/*
 * Adapts CashBackTextWatcher to a listener that only knows about enabling actions. Every
 * constructor argument goes to the superclass unchanged and in the same order, and a call to
 * setVariableInputEnabled on the listener ends in setActionsEnabled.
 */
package app.sdk;

import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

/** CashBackTextWatcher under the brand screen's names. */
public class CashBackWatcher extends CashBackTextWatcher {

    /** Hears whether the amount is valid, as setActionsEnabled. */
    public interface Listener extends CashBackTextWatcher.Listener {
        void setActionsEnabled(boolean enabled);

        /**
         * Implementers override only setActionsEnabled; this default forwards the flag as it is.
         */
        @Override
        default void setVariableInputEnabled(boolean enabled) {
            setActionsEnabled(enabled);
        }
    }

    public CashBackWatcher(Context context, Listener listener, EditText amountInput, TextView limitsLabel,
            TextView cashBackLabel, TextView summaryLabel, int cashBackRes, Integer min, Integer max, Integer increment,
            Double rewardPercent, boolean showLimits) {
        super(context, listener, amountInput, limitsLabel, cashBackLabel, summaryLabel, cashBackRes, min, max, increment,
                rewardPercent, showLimits);
    }
}
