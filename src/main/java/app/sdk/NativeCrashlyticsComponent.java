/*
 * Contract for a native crash-reporting component: open a session, ask whether it has crash data,
 * and get that session's files by id.
 */
package app.sdk;

import com.google.firebase.crashlytics.internal.model.StaticSessionData;

/** The native (NDK) part of crash reporting. */
public interface NativeCrashlyticsComponent {

    NativeSessionFiles getSessionFiles(String sessionId);

    boolean hasNativeComponent();

    void openSession(String sessionId, String generator, long startedAtSeconds, StaticSessionData sessionData);

    boolean hasCrashDataForSession(String sessionId);
}
