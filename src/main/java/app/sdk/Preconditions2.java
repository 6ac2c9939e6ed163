package app.sdk;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Argument and state checks; delegates to Play services' Preconditions.
 */
public class Preconditions2 {

    public static void checkArgument(boolean expression) {
        Preconditions.checkArgument(expression);
    }

    public static <T> T checkNotNull(T reference) {
        return Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, Object errorMessage) {
        return Preconditions.checkNotNull(reference, errorMessage);
    }

    public static String checkNotEmpty(String string, Object errorMessage) {
        return Preconditions.checkNotEmpty(string, errorMessage);
    }

    /** Fails with "<class> must be set" when a builder requirement is missing. */
    public static <T> void checkRequirement(T requirement, Class<T> cls) {
        if (requirement == null) {
            throw new IllegalStateException(cls.getCanonicalName() + " must be set");
        }
    }
}
