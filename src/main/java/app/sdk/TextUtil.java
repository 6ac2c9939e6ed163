package app.sdk;

/**
 * Text checks of the deep-link code.
 */
public final class TextUtil {
    private TextUtil() {
    }

    /** True for null and "" (e.g. isEmpty(" ") is false). */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
