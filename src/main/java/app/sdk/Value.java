package app.sdk;

/**
 * A value of the older script runtime; numbers are read from its text.
 */
public interface Value {

    Value UNDEFINED = new Value() {
        @Override
        public String toString() {
            return "undefined";
        }
    };

    default String toText() {
        return toString();
    }

    default String asString() {
        return toText();
    }

    default double toNumber() {
        return TypeConverter.toNumber(new StringValue2(toText()));
    }

    default Double asNumber() {
        return toNumber();
    }

    default double getNumber() {
        return toNumber();
    }
}
