package app.sdk;

/** Second name of {@link ColorParser}. */
public final class ColorUtils extends ColorParser {
}
