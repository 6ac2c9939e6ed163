package app.sdk;

import android.graphics.Color;

/** Colours given as hex text, with or without the '#': "#FF5722", "de4a90e2" (ARGB). */
public class ColorParser {

    public static int parseColor(String hex) {
        return Color.parseColor(hex.startsWith("#") ? hex : "#" + hex);
    }

    public static int parse(String hex) {
        return parseColor(hex);
    }
}
