package app.sdk;

/**
 * A value of the older script runtime held as its text.
 */
public class ObjectValue extends StringValue2 implements Value {

    public ObjectValue(String value) {
        super(value);
    }
}
