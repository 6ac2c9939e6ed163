package app.sdk;

/** Second name of {@link StringUtil}. */
public final class TextHelper extends StringUtil {

    /** Second name of {@link StringUtil#formatLastDigits}. */
    public static String forDisplay(String digits) {
        return formatLastDigits(digits);
    }
}
