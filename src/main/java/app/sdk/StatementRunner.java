package app.sdk;

import java.util.List;

/**
 * Runs a list of statements of the script runtime: a break or a return among them ends the run
 * and is handed back; otherwise the result is undefined.
 */
public final class StatementRunner {

    private StatementRunner() {
    }

    public static NullValue execute(EvalContext2 context, List statements) {
        for (Object statement : statements) {
            if (statement == NullValue.BREAK || statement == NullValue.RETURN) {
                return (NullValue) statement;
            }
        }
        return NullValue.INSTANCE;
    }
}
