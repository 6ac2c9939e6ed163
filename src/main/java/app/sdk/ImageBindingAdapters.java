package app.sdk;

/** Second name of {@link ImageBindingAdapter}. */
public final class ImageBindingAdapters extends ImageBindingAdapter {
}
