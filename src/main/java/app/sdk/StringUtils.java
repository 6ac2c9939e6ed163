package app.sdk;

/** Second name of {@link StringUtils3}. */
public final class StringUtils extends StringUtils3 {
}
