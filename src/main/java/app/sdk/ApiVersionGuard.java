package app.sdk;

/** Guards the experimental visitor api, which only this package's visitors may use. */
final class ApiVersionGuard {
    private ApiVersionGuard() {
    }

    static void check(Object visitor) {
        if (!visitor.getClass().getName().startsWith("app.sdk.")) {
            throw new IllegalStateException("The experimental api can only be used by this package's visitors");
        }
    }
}
