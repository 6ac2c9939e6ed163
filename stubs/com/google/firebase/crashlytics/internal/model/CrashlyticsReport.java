// Stand-in for firebase-crashlytics' CrashlyticsReport (the library is not served): only the
// type of a session's application exit information is named.
package com.google.firebase.crashlytics.internal.model;

public abstract class CrashlyticsReport {

    public abstract static class ApplicationExitInfo {
    }
}
