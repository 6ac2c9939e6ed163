package app.sdk;

/**
 * The script's undefined value; INSTANCE and NONE are the same object.
 */
public final class NullValue extends ScriptObject {

    public static final NullValue INSTANCE = new NullValue();
    public static final NullValue NONE = INSTANCE;

    private NullValue() {
    }

    @Override
    public Object getValue() {
        return null;
    }

    @Override
    public String toString() {
        return "undefined";
    }
}
