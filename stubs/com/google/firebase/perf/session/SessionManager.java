// Stand-in for firebase-perf's SessionManager (firebase-perf is not served): the keeper of the
// performance sessions; only made and handed on here.
package com.google.firebase.perf.session;

public class SessionManager {
}
