/*
 * Stands in for the Crashlytics native component until the real one arrives through a Deferred
 * provider. The constructor registers a callback that stores the component in an atomic reference
 * once it is available. Until then, queries read that reference and answer with empty or false
 * results. openSession is queued with the provider instead of being answered from the reference,
 * so a session opened early still reaches the native component once it registers.
 */
package app.sdk;

import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.model.StaticSessionData;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

public final class NativeCrashlyticsBridge implements NativeCrashlyticsComponent {

    /**
     * Shared by all instances; every getter returns null, so callers see no dump, exit info or
     * session files before the native component loads.
     */
    private static final NativeSessionFiles emptySessionFiles = new EmptySessionFiles();

    /**
     * Written from the availability callback and read from any query thread, hence the atomic
     * reference; null means not yet available.
     */
    private final AtomicReference<NativeCrashlyticsComponent> nativeComponent =
            new AtomicReference<>(null);
    private final Deferred<NativeCrashlyticsComponent> nativeComponentProvider;

    public NativeCrashlyticsBridge(Deferred<NativeCrashlyticsComponent> nativeComponentProvider) {
        this.nativeComponentProvider = nativeComponentProvider;

        nativeComponentProvider.whenAvailable(
                (Provider<NativeCrashlyticsComponent> dependency) -> onNativeComponentAvailable(dependency));
    }

    /* This is called when the native component is registered in deferred dependencies. */
    private void onNativeComponentAvailable(Provider<NativeCrashlyticsComponent> dependency) {
        CrashlyticsLogger.getLogger().debug("Crashlytics native component now available.");
        // Publishes the resolved component, so later queries delegate to it instead of returning
        // the empty defaults.
        nativeComponent.set(dependency.get());
    }

    private static void openSessionWhenAvailable(
            String sessionId,
            String generator,
            long startedAtSeconds,
            StaticSessionData sessionData,
            Provider<NativeCrashlyticsComponent> dependency) {
        // Resolves the component from the provider handed to this callback, not from the
        // nativeComponent field.
        dependency.get().openSession(sessionId, generator, startedAtSeconds, sessionData);
    }

    @Override
    public NativeSessionFiles getSessionFiles(String sessionId) {
        NativeCrashlyticsComponent current = nativeComponent.get();
        // Returns the shared empty files while the component is unavailable, e.g. a query right
        // after startup gets null for every file.
        return current == null ? emptySessionFiles : current.getSessionFiles(sessionId);
    }

    @Override
    public boolean hasNativeComponent() {
        NativeCrashlyticsComponent current = nativeComponent.get();
        // False both when the component is unavailable and when the loaded component itself
        // reports none.
        return current != null && current.hasNativeComponent();
    }

    @Override
    public void openSession(
            String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData) {
        CrashlyticsLogger.getLogger().info("Deferring native open session: " + sessionId);
        // Registers the open for when the provider exists; the arguments are captured, so the
        // session opens with these values even if this is called before the native component
        // loads.
        nativeComponentProvider.whenAvailable(
                (Provider<NativeCrashlyticsComponent> dependency) ->
                        openSessionWhenAvailable(
                                sessionId, generator, startedAtSeconds, sessionData, dependency));
    }

    @Override
    public boolean hasCrashDataForSession(String sessionId) {
        NativeCrashlyticsComponent current = nativeComponent.get();
        return current != null && current.hasCrashDataForSession(sessionId);
    }

    /** A {@link NativeSessionFiles} object that does not access native functionality. */
    private static final class EmptySessionFiles implements NativeSessionFiles {

        @Override
        public File getDumpFile() {
            return null;
        }

        @Override
        public CrashlyticsReport.ApplicationExitInfo getExitInfo() {
            return null;
        }

        @Override
        public File getBinaryImagesFile() {
            return null;
        }

        @Override
        public File getMetadataFile() {
            return null;
        }

        @Override
        public File getMinidumpFile() {
            return null;
        }

        @Override
        public File getSessionFile() {
            return null;
        }

        @Override
        public File getAppFile() {
            return null;
        }
    }
}
