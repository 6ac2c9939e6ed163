package app.sdk;

/**
 * Formats a fraction as a percentage, in the same form as StringUtils3.formatPercent.
 */
public final class PercentFormat {

    private PercentFormat() {
    }

    /** 0.05 gives "5%", 0.025 gives "2.5%". A null fraction throws on unboxing. */
    public static String format(Double fraction) {
        return StringUtils3.formatPercent(fraction * 100);
    }
}
