/*
 * Wraps one string that never changes; getValue, getString and toString all return that same
 * value, which may be null.
 */
package app.sdk;

/**
 * A script string.
 */
public class StringValue2 extends ScriptObject {

    private final String value;

    public StringValue2(String value) {
        this.value = value;
    }

    @Override
    public String getValue() {
        return value;
    }

    public String getString() {
        return value;
    }

    @Override
    public String toString() {
        return value;
    }
}
