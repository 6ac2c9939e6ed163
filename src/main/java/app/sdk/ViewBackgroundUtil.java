package app.sdk;

import android.graphics.drawable.Drawable;
import android.view.View;

/** Background and padding setters of the binding classes. */
public final class ViewBackgroundUtil {

    private ViewBackgroundUtil() {
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }

    /** Sets the same padding, in pixels, on all four sides. */
    public static void setPadding(View view, int padding) {
        view.setPadding(padding, padding, padding, padding);
    }
}
