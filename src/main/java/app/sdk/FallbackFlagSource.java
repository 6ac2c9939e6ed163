package app.sdk;

import android.content.Context;

/**
 * The fallback flag values that Play services' Gservices keep. Gservices are not on this device
 * (it has no Play services), so no flag falls back.
 */
final class FallbackFlagSource implements FlagSource {

    private static FallbackFlagSource instance;

    static synchronized FallbackFlagSource getInstance(Context context) {
        if (instance == null) {
            instance = new FallbackFlagSource();
        }
        return instance;
    }

    static synchronized void clearCache() {
        instance = null;
    }

    @Override
    public String getFlag(String key) {
        return null;
    }
}
