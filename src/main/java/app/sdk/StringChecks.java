package app.sdk;

import android.text.TextUtils;

/** Argument checks for strings. */
public final class StringChecks {

    private StringChecks() {
    }

    /** Returns value; a null or empty one throws IllegalArgumentException. */
    public static String checkNotEmpty(String value) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("Given String is empty or null");
        }
        return value;
    }
}
