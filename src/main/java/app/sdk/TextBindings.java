package app.sdk;

/** Second name of {@link TextBindingAdapter}. */
public final class TextBindings extends TextBindingAdapter {
}
