/*
 * Dispatches script operations by name: callFunction forwards to call, which in this base always
 * reaches handleUnsupported and throws IllegalArgumentException naming the operation, so a
 * subclass supports a name only by overriding call.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of operations of the older script runtime, called by name.
 */
public abstract class FunctionTable {

    protected final List<Enum<?>> operators = new ArrayList<>();

    public Value call(String name, EvalContext context, List args) {
        return handleUnsupported(name);
    }

    public Value callFunction(String name, EvalContext context, List args) {
        return call(name, context, args);
    }

    /**
     * Overriding this changes the outcome for unknown names.
     */
    protected Value handleUnsupported(String name) {
        throw new IllegalArgumentException("Command not supported: " + name);
    }

    protected Value unsupportedFunction(String name) {
        return handleUnsupported(name);
    }
}
