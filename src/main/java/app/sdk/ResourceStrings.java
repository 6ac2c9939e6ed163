package app.sdk;

/** Second name of {@link StringUtils3}. */
public final class ResourceStrings extends StringUtils3 {
}
