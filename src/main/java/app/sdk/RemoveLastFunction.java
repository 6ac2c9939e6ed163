package app.sdk;

import java.util.List;

/**
 * Removes the last element of the given list and returns it; returns the null value when the
 * list is empty.
 */
public final class RemoveLastFunction extends BaseFunction2 {

    @Override
    protected final ScriptObject evaluate(final EvalContext2 context, final ScriptObject... params) {
        Preconditions2.checkNotNull(params);
        // Exactly one ListValue argument is accepted; anything else fails the precondition.
        Preconditions2.checkArgument(params.length == 1);
        Preconditions2.checkArgument(params[0] instanceof ListValue);
        final List<ScriptObject> actual = ((ListValue) params[0]).getList();
        final NullValue fallback = NullValue.INSTANCE;
        // An empty list returns NullValue.INSTANCE instead of calling remove(-1).
        return actual.isEmpty() ? fallback : actual.remove(actual.size() - 1);
    }
}
