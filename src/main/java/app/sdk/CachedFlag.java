/*
 * Lazily resolves one configuration flag and caches it until a shared version counter moves past
 * the version the value was read at. init installs the process-wide context and overrides loader,
 * then bumps the version. Each flag's get reloads under its own lock, trying a content-provider or
 * shared-preferences source, then a fallback source, then the default, and applies any loaded
 * overrides last. Sources get bumpVersion as their change callback, so one change invalidates
 * every flag.
 */
package app.sdk;

import android.content.Context;
import android.net.Uri;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.annotation.Nullable;

public abstract class CachedFlag {
    private static final Object initLock = new Object();
    private static final FlagValidator defaultSupplier = new FlagValidator(FlagValidators.DEFAULT);
    private static final AtomicInteger configVersion = new AtomicInteger();
    private static final AtomicReference pendingCallback = new AtomicReference();
    public static final int initialVersion = 0;
    @Nullable
    private static volatile FlagContext configSupplier;
    private volatile Object cachedValue;
    /**
     * Starts at -1, below the counter's initial 0, so the first get always loads even if no bump
     * has happened.
     */
    private volatile int cachedVersion = -1;
    final FlagFactory config;
    final String key;
    private final Object defaultValue;

    public static void init(Context context) {
        // A null context is ignored, and once a context is installed, later calls return without
        // replacing it.
        if (configSupplier == null && context != null) {
            synchronized(initLock) {
                if (configSupplier == null) {
                    synchronized(initLock) {
                        FlagContext previous = configSupplier;
                        Context application = context.getApplicationContext();
                        if (application != null) {
                            context = application;
                        }

                        if (previous == null || previous.getContext() != context) {
                            // Source caches are cleared before the new context goes in, and the
                            // version bump after it makes every flag reload against that context.
                            ContentProviderFlagSource.clearCache();
                            SharedPreferencesFlagSource.clearCache();
                            FallbackFlagSource.clearCache();
                            LazySupplier provider = Suppliers.memoize(new OverridesLoader(context));
                            configSupplier = new DefaultFlagContext(context, provider);
                            configVersion.incrementAndGet();
                        }
                    }
                }
            }
        }
    }

    public final Object get() {
        int version = configVersion.get();
        // Double-checked: the outer test skips locking when the cache is current, and the inner
        // one stops concurrent callers from loading twice.
        if (this.cachedVersion < version) {
            synchronized(this) {
                if (this.cachedVersion < version) {
                    FlagContext flagContext = configSupplier;
                    OptionalValue overrides = OptionalValue.absent();
                    Object fallbackValue = null;
                    String overrideValue;
                    // Overrides are read only when a context exists; if the loaded overrides have
                    // no entry for this key, overrideValue stays null.
                    if (flagContext != null && (overrides = (OptionalValue)flagContext.getOverrides().get()).isPresent()) {
                        FlagOverrides flagOverrides = (FlagOverrides)overrides.get();
                        overrideValue = flagOverrides.getOverride(this.config.uri, (String)null, this.config.namespace, this.key);
                    } else {
                        overrideValue = null;
                    }

                    if (flagContext == null) {
                        throw new IllegalStateException("Must call PhenotypeFlag.init() first");
                    }

                    Uri uri = this.config.uri;
                    FlagSource configProvider;
                    // With a URI, the content provider is read only when the context can access
                    // it; otherwise lookup goes straight to fallback or default.
                    if (uri != null) {
                        if (ProviderAccess.isAccessible(flagContext.getContext(), uri)) {
                            configProvider = ContentProviderFlagSource.getInstance(flagContext.getContext().getContentResolver(), this.config.uri, CachedFlag::bumpVersion);
                        } else {
                            configProvider = null;
                        }
                    } else {
                        configProvider = SharedPreferencesFlagSource.getInstance(flagContext.getContext(), (String)null, CachedFlag::bumpVersion);
                    }

                    Object storedValue;
                    Object value;
                    if (configProvider != null && (storedValue = configProvider.getFlag(this.key)) != null) {
                        value = this.parseValue(storedValue);
                    } else {
                        value = null;
                    }

                    // Fallback is tried only when the primary source gave nothing or parsed to
                    // null, and skipFallback disables it; the default is the last resort.
                    if (value == null) {
                        if (!this.config.skipFallback) {
                            String fallback = FallbackFlagSource.getInstance(flagContext.getContext()).getFlag(this.config.skipFallback ? null : this.key);
                            if (fallback != null) {
                                fallbackValue = this.parseValue(fallback);
                            }
                        }

                        if (fallbackValue == null) {
                            value = this.defaultValue;
                        } else {
                            value = fallbackValue;
                        }
                    }

                    // An available override always wins over stored values.
                    if (overrides.isPresent()) {
                        // Overrides that are present but lack this key reset the value to the
                        // default, discarding anything read from the sources above.
                        if (overrideValue == null) {
                            value = this.defaultValue;
                        } else {
                            value = this.parseValue(overrideValue);
                        }
                    }

                    // The value is written before the version, so a thread that sees the new
                    // version on the unlocked fast path also sees the matching value.
                    this.cachedValue = value;
                    this.cachedVersion = version;
                }
            }
        }

        return this.cachedValue;
    }

    CachedFlag(FlagFactory config, String key, Object defaultValue, boolean allowOverrides, FlagCallback callback) {
        if (config.uri == null) {
            throw new IllegalArgumentException("Must pass a valid SharedPreferences file name or ContentProvider URI");
        } else {
            this.config = config;
            this.key = key;
            this.defaultValue = defaultValue;
        }
    }

    /**
     * Converts a raw stored, fallback or override value to the flag's type; a null result from
     * stored or fallback input moves lookup to the next source.
     */
    abstract Object parseValue(Object obj);

    /**
     * Every source gets this as its change callback, so any call invalidates all cached flags at
     * once.
     */
    public static void bumpVersion() {
        configVersion.incrementAndGet();
    }

}
