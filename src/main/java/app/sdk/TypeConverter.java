package app.sdk;

/**
 * Script type conversions. toNumber: numbers as they are, true 1, false 0, undefined NaN, other
 * values by their trimmed text ("" is 0, " 12 " is 12, "abc" is NaN).
 */
public class TypeConverter {

    public static String toStringValue(ScriptObject value) {
        return value.toString();
    }

    public static double toNumber(ScriptObject value) {
        if (value instanceof NumberValue) {
            return ((NumberValue) value).getValue();
        }
        if (value instanceof BooleanValue2) {
            return ((BooleanValue2) value).getValue() ? 1 : 0;
        }
        if (value == NullValue.INSTANCE) {
            return Double.NaN;
        }
        String text = value.toString().trim();
        if (text.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return Double.NaN;
        }
    }
}
