package app.sdk;

import android.graphics.Typeface;
import android.text.style.StyleSpan;

/**
 * Bold text: the part of a result that matches the search query.
 */
public class HighlightSpan extends StyleSpan {
    public HighlightSpan() {
        super(Typeface.BOLD);
    }
}
