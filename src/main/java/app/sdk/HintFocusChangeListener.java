package app.sdk;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/** Shows the hint (e.g. the field's format) and the keyboard while a field has focus. */
public class HintFocusChangeListener implements View.OnFocusChangeListener {

    private final String hint;
    private final InputMethodManager inputMethodManager;

    public HintFocusChangeListener(String hint, InputMethodManager inputMethodManager) {
        this.hint = hint;
        this.inputMethodManager = inputMethodManager;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        ((EditText) view).setHint(hasFocus ? hint : null);
        if (hasFocus && inputMethodManager != null) inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
