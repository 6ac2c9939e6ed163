package app.sdk;

/** Second name of {@link CompatResources}. */
public final class ContextDrawables extends CompatResources {
}
