package app.sdk;

import android.content.Context;
import android.util.Patterns;

import com.dorronor.andraise.app.RaisePlaces;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.HttpUrl;

/**
 * Static string, money and id helpers (also reached as {@link StringUtils}). Amounts from the API
 * are int cents; ints and the format/to-dollar helpers named for cents divide by 100.
 */
public class StringUtils3 {

    private static final Pattern CODE = Pattern.compile("\\d{3}-?\\d{3}");

    private static Context context() {
        return RaisePlaces.getAppContext();
    }

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isValidEmail(CharSequence s) {
        return !isEmpty(s) && Patterns.EMAIL_ADDRESS.matcher(s).matches();
    }

    /** True when the text is a JSON object or array. */
    public static boolean isJson(String s) {
        if (s == null) {
            return false;
        }
        try {
            Object value = new JSONTokener(s).nextValue();
            return value instanceof JSONObject || value instanceof JSONArray;
        } catch (JSONException e) {
            return false;
        }
    }

    public static boolean equalStrings(String a, String b) {
        return Objects.equals(a, b);
    }

    /** Null sorts first. */
    public static int compareStrings(String a, String b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        return a.compareTo(b);
    }

    public static boolean equalLists(List<String> a, List<String> b) {
        return Objects.equals(a, b);
    }

    /** Element by element, then the shorter list first; null sorts first. */
    public static int compareLists(List<String> a, List<String> b) {
        if (a == null || b == null) {
            return a == b ? 0 : a == null ? -1 : 1;
        }
        for (int i = 0; i < Math.min(a.size(), b.size()); i++) {
            int c = compareStrings(a.get(i), b.get(i));
            if (c != 0) {
                return c;
            }
        }
        return Integer.compare(a.size(), b.size());
    }

    // --- resources ---

    public static String getString(int resId) {
        return context().getString(resId);
    }

    public static String getString(int resId, Object... args) {
        return context().getString(resId, args);
    }

    public static String getResourceString(int resId) {
        return getString(resId);
    }

    public static String getFormattedString(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String format(int resId, Object... args) {
        return getString(resId, args);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static String formatWithLabel(int resId, String value) {
        return getString(resId, value);
    }

    // --- money ---

    /** Cents to dollars: 1999 gives 19.99. */
    public static double toDouble(double cents) {
        return cents / 100;
    }

    public static double toDollars(Number cents) {
        return toDouble(cents.doubleValue());
    }

    /** Cents to dollars rounded to whole cents: 1999.6 gives 20.0. */
    public static double roundAmount(double cents) {
        return Math.round(cents) / 100d;
    }

    /** Typed dollars to cents: "$25.50" gives 2550. */
    public static int toCents(String text) {
        return new BigDecimal(text.replaceAll("[^\\d.]", "")).movePointRight(2)
                .setScale(0, RoundingMode.HALF_UP).intValue();
    }

    /** Dollars as currency: 19.99 gives "$19.99". */
    public static String formatAmount(double dollars) {
        return NumberFormat.getCurrencyInstance(Locale.US).format(dollars);
    }

    /** Cents as currency: 1999 gives "$19.99". */
    public static String formatAmount(int cents) {
        return formatAmount(toDouble(cents));
    }

    public static String formatCurrency(double cents) {
        return formatAmount(toDouble(cents));
    }

    public static String formatMoney(double cents) {
        return formatCurrency(cents);
    }

    public static String formatBalance(double cents) {
        return formatCurrency(cents);
    }

    public static String formatCredits(double cents) {
        return formatCurrency(cents);
    }

    public static String formatSavings(double dollars) {
        return formatAmount(dollars);
    }

    public static String formatPrice(double dollars) {
        return formatPrice(dollars, true);
    }

    /** Two decimals, no grouping: 1234.5 gives "$1234.50", or "1234.50" without the symbol. */
    public static String formatPrice(double dollars, boolean withSymbol) {
        return (withSymbol ? "$" : "") + String.format(Locale.US, "%.2f", dollars);
    }

    /** 5.0 gives "5%", 2.5 gives "2.5%". */
    public static String formatPercent(double percent) {
        return new DecimalFormat("0.##", DecimalFormatSymbols.getInstance(Locale.US)).format(percent) + "%";
    }

    public static String formatPercentage(double percent) {
        return formatPercent(percent);
    }

    public static String formatCount(int count) {
        return count + (count == 1 ? " card" : " cards");
    }

    // --- text ---

    /** Keeps letters and digits: "$1,234.50" gives "123450", "1234 5678" gives "12345678". */
    public static String stripFormatting(String s) {
        return s.replaceAll("[^A-Za-z0-9]", "");
    }

    public static String digitsOnly(String s) {
        return s.replaceAll("\\D", "");
    }

    public static String toDigits(String s) {
        return digitsOnly(s);
    }

    public static String toNumericString(String s) {
        return digitsOnly(s);
    }

    public static String take(String s, int count) {
        return s.substring(0, Math.min(count, s.length()));
    }

    /** Drops "null" words left by string concatenation and collapses whitespace. */
    public static String normalize(String s) {
        return s == null ? "" : s.replaceAll("\\bnull\\b", "").replaceAll("\\s+", " ").trim();
    }

    /** Strips characters other than letters, digits, spaces and plain punctuation. */
    public static String sanitize(String s) {
        return s.replaceAll("[^\\p{L}\\p{N} &'.,-]", "").trim();
    }

    public static String join(String... parts) {
        List<String> kept = new ArrayList<>();
        for (String part : parts) {
            if (!isEmpty(part)) {
                kept.add(part);
            }
        }
        return String.join(" ", kept);
    }

    public static String join(String separator, Iterable<? extends CharSequence> parts) {
        return parts == null ? "" : String.join(separator, parts);
    }

    /** "mary ann smith" gives {"mary", "ann smith"}; a single word gives {word, ""}. */
    public static String[] splitName(String name) {
        if (name == null) {
            return null;
        }
        String[] parts = name.trim().split("\\s+", 2);
        return new String[] {parts[0], parts.length > 1 ? parts[1] : ""};
    }

    /** Upper-cases the first letter of each word: "john doe" gives "John Doe". */
    public static String formatName(String name) {
        StringBuilder sb = new StringBuilder(name);
        for (int i = 0; i < sb.length(); i++) {
            if (i == 0 || Character.isWhitespace(sb.charAt(i - 1))) {
                sb.setCharAt(i, Character.toUpperCase(sb.charAt(i)));
            }
        }
        return sb.toString();
    }

    public static String toDisplayName(String name) {
        return formatName(name);
    }

    /** US numbers: "15551234567" gives "(555) 123-4567"; others are returned as given. */
    public static String formatPhone(String phone) {
        String d = phone == null ? "" : digitsOnly(phone);
        if (d.length() == 11 && d.charAt(0) == '1') {
            d = d.substring(1);
        }
        return d.length() == 10 ? "(" + d.substring(0, 3) + ") " + d.substring(3, 6) + "-" + d.substring(6) : phone;
    }

    public static String formatLabel(String label, String suffix) {
        return isEmpty(label) ? suffix : label + " " + suffix;
    }

    /** Spaces out digits so screen readers read them one by one: "1234" gives "1 2 3 4". */
    public static String toContentDescription(String s) {
        return s.replaceAll("(\\d)(?=\\d)", "$1 ");
    }

    public static String formatLastDigits(String digits) {
        return toContentDescription(digits);
    }

    public static String formatValue(String value) {
        return toContentDescription(value);
    }

    /** Spoken form of timer text: "04:59 left" gives "04 minutes 59 seconds left". */
    public static String toAccessibleText(String text) {
        return text.replaceAll("(\\d+):(\\d\\d)", "$1 minutes $2 seconds");
    }

    public static String toSpokenText(String text) {
        return toAccessibleText(text);
    }

    /** Six-digit code, with or without a hyphen after three: "Code: 123-456" gives "123456". */
    public static String extractCode(String text) {
        Matcher m = CODE.matcher(text);
        return m.find() ? digitsOnly(m.group()) : null;
    }

    // --- ids and links ---

    /** Last path segment of an absolute-URL id: "https://h//brands/abc" gives "abc". */
    public static String toShortId(String id) {
        return id == null ? null : id.substring(id.lastIndexOf('/') + 1);
    }

    public static String normalizeId(String id) {
        return toShortId(id);
    }

    public static String stripUUID(String id) {
        return toShortId(id);
    }

    public static String extractId(String url) {
        return toShortId(url);
    }

    /** Collapses repeated slashes after the scheme: "https://h//brands/x" gives "https://h/brands/x". */
    public static String normalizeUrl(String url) {
        return url.replaceAll("(?<!:)/{2,}", "/");
    }

    /** The page[cursor] of a next-page link; text that is no URL is already the cursor. */
    public static String extractCursor(String url) {
        HttpUrl parsed = HttpUrl.parse(url);
        return parsed == null ? url : parsed.queryParameter("page[cursor]");
    }

    public static String getCursorFromUrl(String url) {
        return extractCursor(url);
    }
}
