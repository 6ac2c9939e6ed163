/*
 * Holds per-locale string maps; getLocaleStrings returns null for any locale not in the table.
 */
package app.sdk;

import java.util.HashMap;
import java.util.Map;

public class LocalizedStringCache {
    private Map<String, Map<String, String>> table = new HashMap<>();

    public Map<String, String> getLocaleStrings(String locale) {
        return table.get(locale);
    }
}
