package app.sdk;

/**
 * A string of the older script runtime.
 */
public class StringValue extends StringValue2 implements Value {

    public StringValue(String value) {
        super(value);
    }
}
