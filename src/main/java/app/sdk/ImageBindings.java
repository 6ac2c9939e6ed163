package app.sdk;

/** Second name of {@link ImageBindingAdapter}. */
public final class ImageBindings extends ImageBindingAdapter {
}
