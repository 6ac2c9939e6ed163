package app.sdk;

import java.util.List;

/**
 * A named function of the older script runtime; a call runs invoke.
 */
public abstract class BaseFunction implements Value {

    protected final String name;

    protected BaseFunction(String name) {
        this.name = name;
    }

    public Value call(EvalContext context, List args) {
        return invoke(context, args);
    }

    public Value invoke(EvalContext context, List args) {
        return Value.UNDEFINED;
    }

    @Override
    public String toString() {
        return name;
    }
}
