// Stand-in for firebase-perf's RemoteConfigManager (firebase-perf is not served): the source of
// the performance monitor's remote settings; only made and handed on here.
package com.google.firebase.perf.config;

public class RemoteConfigManager {
}
