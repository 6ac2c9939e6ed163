package app.sdk;

/**
 * Orders declaration visibilities: private is narrower than protected. Other pairs are equal
 * only to themselves and otherwise can't be compared (null).
 */
public final class VisibilityComparator {
    public static final VisibilityComparator INSTANCE = new VisibilityComparator();

    private VisibilityComparator() {
    }

    /** E.g. compare(Private, Protected) is -1, compare(Local, Protected) is null. */
    public Integer compare(Visibility first, Visibility second) {
        if (first == second) {
            return 0;
        }
        Integer firstRank = rank(first);
        Integer secondRank = rank(second);
        return firstRank == null || secondRank == null ? null : firstRank - secondRank;
    }

    private static Integer rank(Visibility visibility) {
        if (Private.isPrivate(visibility)) {
            return 0;
        }
        return visibility == Protected.INSTANCE ? 1 : null;
    }

    public static final class Private extends Visibility {
        public static final Private INSTANCE = new Private();

        private Private() {
            super("private", false);
        }

        public static boolean isPrivate(Visibility visibility) {
            return visibility == INSTANCE;
        }
    }

    public static final class Protected extends Visibility {
        public static final Protected INSTANCE = new Protected();

        private Protected() {
            super("protected", true);
        }
    }

    /** Visible only in the enclosing block. */
    public static final class Local extends Visibility {
        public static final Local INSTANCE = new Local();

        private Local() {
            super("local", false);
        }
    }
}
