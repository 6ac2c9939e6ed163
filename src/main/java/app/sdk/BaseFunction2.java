package app.sdk;

/**
 * Base of the built-in script functions; a call runs evaluate.
 */
public abstract class BaseFunction2 implements BuiltinFactory {

    protected abstract ScriptObject evaluate(EvalContext2 context, ScriptObject... args);

    @Override
    public ScriptObject call(EvalContext2 context, ScriptObject... args) {
        return evaluate(context, args);
    }
}
