// Stand-in for firebase-perf's config class a (R8-named; firebase-perf is not served): the
// resolver of the performance monitor's settings; only made and handed on here.
package com.google.firebase.perf.config;

public class a {
}
