package app.sdk;

/** Turns a server flag into a switch status. */
public final class StatusUtils {

    /** A flag the server did not send (null) shows as off. */
    public static boolean toStatus(Boolean flag) {
        return flag != null && flag;
    }
}
