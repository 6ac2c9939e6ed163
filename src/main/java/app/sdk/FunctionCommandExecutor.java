/*
 * Looks up a command name in the evaluation context and calls the function bound to it with the
 * argument list. It throws IllegalArgumentException when the name is null, empty or unbound, or
 * when the name is bound to a value that is not a BaseFunction.
 */
package app.sdk;

import java.util.List;

public final class FunctionCommandExecutor extends FunctionTable {
    @Override
    public final Value callFunction(String str, EvalContext evalContext, List list) {
        if (str == null || str.length() == 0 || !evalContext.contains(str)) {
            throw new IllegalArgumentException(String.format("Command not found: %s", new Object[]{str}));
        }
        Value value = evalContext.get(str);
        if (!(value instanceof BaseFunction)) {
            throw new IllegalArgumentException(String.format("Function %s is not defined", new Object[]{str}));
        }
        return ((BaseFunction) value).call(evalContext, list);
    }
}
