/*
 * Pairs two strings with an EditText held weakly, so the holder does not keep the view alive and
 * textRef.get() can return null.
 */
package app.sdk;

import android.widget.EditText;

import java.lang.ref.WeakReference;

public final class EditTextHolder {
    public final String tag;
    public final String field;
    public final WeakReference<EditText> textRef;

    public EditTextHolder(String tag, String field, EditText editText) {
        this.tag = tag;
        this.field = field;
        this.textRef = new WeakReference<>(editText);
    }
}
