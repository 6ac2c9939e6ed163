package app.sdk;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.andraise.R;

/**
 * Checks an amount field (dollars) against a config's variable limits (cents: min, max,
 * increment) and shows the Raise Cash it earns at rewardPercent (5.0 = 5%) in cashBackLabel, e.g.
 * "$20.00" at 5% earns "$1.00". The listener hears whether the amount is valid.
 */
public class CashBackTextWatcher implements TextWatcher {

    public interface Listener {
        void setVariableInputEnabled(boolean enabled);
    }

    private final Context context;
    private final Listener listener;
    private final EditText amountInput;
    private final TextView limitsLabel;
    private final TextView cashBackLabel;
    private final TextView summaryLabel;
    private final int cashBackRes;
    private final int min;
    private final int max;
    private final int increment;
    private final double rewardPercent;
    private int summaryRes;
    private boolean autoFormat = true;
    private boolean roundToIncrement;
    private boolean showErrors = true;

    /** showLimits: limitsLabel shows the allowed range ("$25 - $500") until an error replaces it. */
    public CashBackTextWatcher(Context context, Listener listener, EditText amountInput, TextView limitsLabel,
            TextView cashBackLabel, TextView summaryLabel, int cashBackRes, Integer min, Integer max, Integer increment,
            Double rewardPercent, boolean showLimits) {
        this.context = context;
        this.listener = listener;
        this.amountInput = amountInput;
        this.limitsLabel = limitsLabel;
        this.cashBackLabel = cashBackLabel;
        this.summaryLabel = summaryLabel;
        this.cashBackRes = cashBackRes;
        this.min = min;
        this.max = max;
        this.increment = increment == null || increment <= 0 ? 1 : increment;
        this.rewardPercent = rewardPercent == null ? 0 : rewardPercent;
        if (showLimits) limitsLabel.setText(getRange());
    }

    private String getRange() {
        return StringUtils3.formatAmount(min) + " - " + StringUtils3.formatAmount(max);
    }

    /** The typed amount in cents; rounded to the nearest increment above min when asked to. */
    private int getCents() {
        String text = amountInput.getText().toString().replaceAll("[^\\d.]", "");
        if (text.isEmpty() || text.equals(".")) return 0;
        int cents = StringUtils3.toCents(text);
        if (roundToIncrement) cents = min + Math.round((cents - min) / (float) increment) * increment;
        return cents;
    }

    private boolean isValid(int cents) {
        return cents >= min && cents <= max && (cents - min) % increment == 0;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (autoFormat) {
            String digits = s.toString().replaceAll("\\D", "").replaceFirst("^0+(?=\\d)", "");
            if (digits.length() > 9) digits = digits.substring(0, 9);
            String formatted = digits.isEmpty() ? "" : StringUtils3.formatAmount(Integer.parseInt(digits));
            if (!formatted.equals(s.toString())) {
                amountInput.removeTextChangedListener(this);
                amountInput.setText(formatted);
                amountInput.setSelection(formatted.length());
                amountInput.addTextChangedListener(this);
            }
        }
        int cents = getCents();
        boolean valid = isValid(cents);
        String cashBack = StringUtils3.formatAmount((int) Math.round(cents * rewardPercent / 100));
        cashBackLabel.setText(context.getString(cashBackRes, cashBack));
        if (summaryRes != 0) {
            String summary = context.getString(summaryRes, cashBack);
            cashBackLabel.setContentDescription(summary);
            if (summaryLabel != null) summaryLabel.setText(summary);
        }
        if (showErrors && !valid) showValidationError();
        else limitsLabel.setError(null);
        listener.setVariableInputEnabled(valid);
    }

    /** Shows in limitsLabel why the amount is refused: the allowed range and increment. */
    public void showValidationError() {
        limitsLabel.setVisibility(View.VISIBLE);
        limitsLabel.setText(context.getString(R.string.exact_amount_error, StringUtils3.formatAmount(min), StringUtils3.formatAmount(max), StringUtils3.formatAmount(increment)));
        limitsLabel.setError(limitsLabel.getText());
    }

    /** The text (a string with one %s, the Raise Cash earned) read out for the cash back label. */
    public void setSummaryText(int summaryRes) {
        this.summaryRes = summaryRes;
    }

    /** true: typed digits are cents, rewritten as dollars ("2550" shows "$25.50"). */
    public void setAutoFormat(boolean autoFormat) {
        this.autoFormat = autoFormat;
    }

    public void setRoundToIncrement(boolean roundToIncrement) {
        this.roundToIncrement = roundToIncrement;
    }

    /** false: an invalid amount is shown only by showValidationError. */
    public void setShowErrors(boolean showErrors) {
        this.showErrors = showErrors;
    }
}
