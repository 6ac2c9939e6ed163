/*
 * Resolves colours, dimensions and drawables by resource id against the application context, so
 * callers need no Context of their own.
 */
package app.sdk;

import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.dorronor.andraise.app.RaisePlaces;

/**
 * Static access to the app's colours, dimensions and drawables through the application context.
 */
public final class ResourceUtils {

    private ResourceUtils() {
    }

    public static int getColor(int resId) {
        return ContextCompat.getColor(RaisePlaces.getAppContext(), resId);
    }

    /**
     * Returns the dimension in pixels for the current display as a float, not rounded.
     */
    public static float getDimension(int resId) {
        return RaisePlaces.getAppContext().getResources().getDimension(resId);
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(RaisePlaces.getAppContext(), resId);
    }
}
