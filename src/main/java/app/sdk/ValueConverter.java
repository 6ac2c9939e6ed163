package app.sdk;

public final class ValueConverter extends TypeConverter {
}
