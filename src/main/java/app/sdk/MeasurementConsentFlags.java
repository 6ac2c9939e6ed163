/*
 * Declares four cached flags with defaults for consent handling, and serves the storage consent
 * support version from the long flag.
 */
package app.sdk;

public final class MeasurementConsentFlags implements ConsentFlagSource {
    public static final CachedFlag consentStateV1;
    public static final CachedFlag consent3pStateV1;
    public static final CachedFlag consentStateV1W36;
    public static final CachedFlag storageConsentSupportVersion;

    static {
        // One factory, scoped to the measurement package with withDefaults applied, builds all
        // four flags, so they share that scope.
        FlagFactory flagFactory = new FlagFactory(PackageScope.of("com.google.android.gms.measurement")).withDefaults();
        consentStateV1 = flagFactory.createBooleanFlag("measurement.client.consent_state_v1", true);
        consent3pStateV1 = flagFactory.createBooleanFlag("measurement.client.3p_consent_state_v1", true);
        consentStateV1W36 = flagFactory.createBooleanFlag("measurement.service.consent_state_v1_W36", true);
        storageConsentSupportVersion = flagFactory.createLongFlag("measurement.service.storage_consent_support_version", 203600L);
    }

    @Override
    public final long getStorageConsentSupportVersion() {
        // Unboxes the flag's cached value, whose default passed at creation is 203600.
        return (Long) storageConsentSupportVersion.get();
    }
}
