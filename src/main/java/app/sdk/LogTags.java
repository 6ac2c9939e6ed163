package app.sdk;

/** Log tags for classes. */
public final class LogTags {

    private LogTags() {
    }

    /** The class's simple name, e.g. "WalletCardDetailsActivity". */
    public static String forClass(Class<?> cls) {
        return cls.getSimpleName();
    }
}
