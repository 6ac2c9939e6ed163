package app.sdk;

/** The ProviderHolder that ProviderHolder.getInstance creates. */
final class DefaultProviderHolder extends ProviderHolder {
}
