/*
 * Pairs a pattern string with an array of argument names; the one-argument constructor shares the
 * single DEFAULT_ARGS array, and getArgs returns the stored array itself, not a copy.
 */
package app.sdk;

final class ArgPattern {
    public static final String[] DEFAULT_ARGS = new String[]{
            ArgType.ARG0.toString(),
            ArgType.ARG1.toString()
    };
    private final String pattern;
    private final String[] args;

    public ArgPattern(final String pattern) {
        this.pattern = pattern;
        args = DEFAULT_ARGS;
    }

    // The first argument is ignored; this form always uses "regex".
    public ArgPattern(final String pattern, final String[] args) {
        this.pattern = "regex";
        this.args = args;
    }

    public final String getPattern() {
        return pattern;
    }

    public final String[] getArgs() {
        return args;
    }
}
