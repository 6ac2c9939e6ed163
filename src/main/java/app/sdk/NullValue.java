package app.sdk;

/**
 * The script's undefined value; INSTANCE and NONE are the same object.
 */
public final class NullValue extends ScriptObject {

    public static final NullValue INSTANCE = new NullValue();
    public static final NullValue NONE = INSTANCE;
    /** The results of a break and of a return statement. */
    public static final NullValue BREAK = new NullValue(), RETURN = new NullValue();

    private NullValue() {
    }

    public boolean isReturn() {
        return this == RETURN;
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
