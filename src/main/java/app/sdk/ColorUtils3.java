package app.sdk;

import android.graphics.Color;

/** {@link ColorParser} with shading. */
public final class ColorUtils3 extends ColorParser {

    /** The colour with its red, green and blue multiplied by factor (e.g. 0.89 darkens by 11%). */
    public static int shade(String hex, float factor) {
        int color = parseColor(hex);
        return Color.argb(Color.alpha(color), Math.round(Color.red(color) * factor),
                Math.round(Color.green(color) * factor), Math.round(Color.blue(color) * factor));
    }
}
