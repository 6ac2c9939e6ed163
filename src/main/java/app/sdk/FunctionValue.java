/*
 * Wraps one BuiltinFactory as a script object; getFunction and getValue return that same instance,
 * and toString prints the fixed word "function".
 */
package app.sdk;

/**
 * A script value holding a callable function.
 */
public class FunctionValue extends ScriptObject {

    private final BuiltinFactory function;

    public FunctionValue(BuiltinFactory function) {
        this.function = function;
    }

    public BuiltinFactory getFunction() {
        return function;
    }

    @Override
    public BuiltinFactory getValue() {
        return function;
    }

    @Override
    public String toString() {
        return "function";
    }
}
