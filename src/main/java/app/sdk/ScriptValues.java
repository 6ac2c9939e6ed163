package app.sdk;

/**
 * Script value conversions under the name HashFunction uses; the code lives in TypeConverter.
 */
public final class ScriptValues extends TypeConverter {

    public static String asString(ScriptObject value) {
        return toStringValue(value);
    }
}
