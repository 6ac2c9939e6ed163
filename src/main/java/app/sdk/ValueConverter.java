/*
 * Wraps a Java object as a script Value: null is UNDEFINED, a Number its double (3 gives 3.0), a
 * String its text, anything else its String.valueOf text.
 */
package app.sdk;

public final class ValueConverter extends TypeConverter {

    public static Value toValue(Object value) {
        if (value == null) {
            return Value.UNDEFINED;
        }
        if (value instanceof Number) {
            return new NumberValue(((Number) value).doubleValue());
        }
        return value instanceof String ? new StringValue((String) value) : new ObjectValue(String.valueOf(value));
    }
}
