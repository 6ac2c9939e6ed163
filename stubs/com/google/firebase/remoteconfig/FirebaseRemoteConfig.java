// Stand-in for FirebaseRemoteConfig (com.google.firebase:firebase-config), which the package
// registry does not serve. Only the members the app calls are here. There is no Firebase project
// to fetch values from, so every key answers Remote Config's static default for a key without a
// value: "" / false / 0.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return "";
    }

    public boolean getBoolean(String key) {
        return false;
    }

    public long getLong(String key) {
        return 0L;
    }
}
