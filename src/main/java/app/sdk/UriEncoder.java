package app.sdk;

import java.io.UnsupportedEncodingException;

/**
 * Percent-encodes the UTF-8 bytes of every character not in the unescaped set, with upper-case
 * hex: encode("a b/é", "ab") gives "a%20b%2F%C3%A9".
 */
public final class UriEncoder {

    private UriEncoder() {
    }

    public static String encode(String text, String unescaped) throws UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        for (byte b : text.getBytes("UTF-8")) {
            if (b >= 0 && unescaped.indexOf(b) != -1) {
                out.append((char) b);
            } else {
                out.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
            }
        }
        return out.toString();
    }
}
