// Stand-in for firebase-config's class c (R8-named; firebase-config is not served): the remote
// config component the performance monitor is given; only the type is named.
package com.google.firebase.remoteconfig;

public class c {
}
