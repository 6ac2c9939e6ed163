package app.sdk;

/**
 * Name of {@link StringUtils3} used by the card binding, with the card-label helpers it adds (also
 * reached as {@link TextHelper}).
 */
public class StringUtil extends StringUtils3 {

    /** Spaced-out last digits for screen readers, "1234" gives "1 2 3 4"; null for no card. */
    public static String formatLastDigits(String digits) {
        return digits == null ? null : StringUtils3.formatLastDigits(digits);
    }

    /** Joins the non-empty parts with a space: "Visa" and "ending in 1 2" give "Visa ending in 1 2". */
    public static String combine(String first, String second) {
        return join(first, second);
    }
}
