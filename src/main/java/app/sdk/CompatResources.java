package app.sdk;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;

/** Drawable lookup of the binding classes (also reached as {@link ContextDrawables}). */
public class CompatResources {

    /** Loads resId through AppCompat, so vector drawables load on every API level. */
    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }
}
