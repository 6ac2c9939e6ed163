package app.sdk;

import android.text.InputFilter;
import android.text.Spanned;

/** Keeps a balance field a dollar amount: "$", digits, and at most two decimals ("$25.50"). */
public class BalanceInputFilter implements InputFilter {

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        return result.matches("\\$?\\d*(\\.\\d{0,2})?") ? null : "";
    }
}
