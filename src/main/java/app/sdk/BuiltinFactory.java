package app.sdk;

/**
 * A script function: called with the evaluation context and its arguments.
 */
public interface BuiltinFactory {

    ScriptObject call(EvalContext2 context, ScriptObject... args);
}
