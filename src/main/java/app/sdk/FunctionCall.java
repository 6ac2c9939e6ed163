package app.sdk;

/** Binds a value for a call of the older script runtime, giving the scope it runs in. */
public interface FunctionCall {
    EvalContext apply(Value value);
}
