/*
 * Wraps a primitive boolean as an immutable script object; getValue boxes it and toString prints
 * "true" or "false".
 */
package app.sdk;

/**
 * A script boolean.
 */
public class BooleanValue2 extends ScriptObject {

    private final boolean value;

    public BooleanValue2(boolean value) {
        this.value = value;
    }

    @Override
    public Boolean getValue() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
