package app.sdk;

import android.graphics.drawable.Drawable;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Static text setters of the binding classes (also reached as {@link TextBindings}).
 */
public class TextBindingAdapter {

    /**
     * Sets text unless the view already shows it, so a rebind keeps the cursor of an edited
     * field; null counts as empty. Styled text is compared with its spans.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) {
            return;
        }
        if (text instanceof Spanned ? text.equals(oldText) : TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }

    /** Puts drawable at the end of the text, keeping the other compound drawables. */
    public static void setDrawableEnd(TextView view, Drawable drawable) {
        Drawable[] drawables = view.getCompoundDrawablesRelative();
        view.setCompoundDrawablesRelativeWithIntrinsicBounds(drawables[0], drawables[1], drawable, drawables[3]);
    }

    /** Second name of {@link #setDrawableEnd}. */
    public static void setDrawable(TextView view, Drawable drawable) {
        setDrawableEnd(view, drawable);
    }
}
