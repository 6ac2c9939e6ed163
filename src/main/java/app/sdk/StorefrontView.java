package app.sdk;

/** The storefront view model as its screen uses it (StorefrontViewModel). */
public interface StorefrontView {

    /** Shows the stored storefront, then loads it again. */
    void init();
}
