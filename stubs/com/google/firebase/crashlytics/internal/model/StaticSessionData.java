// Stand-in for firebase-crashlytics' StaticSessionData (the library is not served): the app,
// OS and device data a native session is opened with; only the type is named.
package com.google.firebase.crashlytics.internal.model;

public abstract class StaticSessionData {
}
