package app.sdk;

/**
 * A statement result of the older script runtime that ends the function with its value.
 */
public final class ReturnValue implements Value {

    private final Value value;

    public ReturnValue(Value value) {
        this.value = value;
    }

    public Value getValue() {
        return value;
    }
}
