package app.sdk;

/** The consent flags of the measurement service. */
public interface ConsentFlagSource {
    long getStorageConsentSupportVersion();
}
