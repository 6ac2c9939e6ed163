/*
 * Keeps the scope's uri for the CachedFlag objects it creates. Each creation method returns an
 * anonymous CachedFlag whose parseValue turns a raw stored value into the default's type, or into
 * null. withDefaults and build return the same instance, so they can be chained or skipped.
 */
package app.sdk;

import android.net.Uri;

/**
 * Makes the cached flags of one package scope; a stored value is read as the default's type.
 */
public final class FlagFactory {

    final Uri uri;
    /**
     * Fixed at null and false. No constructor or method changes them.
     */
    final String namespace = null;
    final boolean skipFallback = false;

    public FlagFactory(PackageScope scope) {
        this.uri = scope.uri;
    }

    public FlagFactory withDefaults() {
        return this;
    }

    public FlagFactory build() {
        return this;
    }

    public CachedFlag createFlag(String key, boolean defaultValue) {
        return createBooleanFlag(key, defaultValue);
    }

    public CachedFlag createBooleanFlag(String key, boolean defaultValue) {
        return new CachedFlag(this, key, defaultValue, true, null) {
            @Override
            Object parseValue(Object value) {
                if (value instanceof Boolean) {
                    return value;
                }
                // Only the exact strings "true" and "false" are parsed. "TRUE", "1" or any other
                // value gives null.
                return "true".equals(value) ? Boolean.TRUE : "false".equals(value) ? Boolean.FALSE : null;
            }
        };
    }

    public CachedFlag createLongFlag(String key, long defaultValue) {
        return new CachedFlag(this, key, defaultValue, true, null) {
            @Override
            Object parseValue(Object value) {
                if (value instanceof Long) {
                    return value;
                }
                try {
                    // A numeric string such as "42" becomes 42L. Non-numeric text, an Integer, or
                    // any value that is neither a Long nor a String gives null.
                    return value instanceof String ? Long.valueOf((String) value) : null;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        };
    }
}
