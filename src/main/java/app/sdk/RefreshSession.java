package app.sdk;

/** A session that refreshes itself until it is complete. */
abstract class RefreshSession {
    private static final Object TOKEN = new Object();

    boolean complete;

    /** The token of this process; messages posted in an earlier one carry another. */
    static Object currentToken() {
        return TOKEN;
    }

    static boolean isComplete(RefreshSession session) {
        return session.complete;
    }

    abstract void refresh();
}
