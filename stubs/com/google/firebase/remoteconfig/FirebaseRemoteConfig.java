// Stand-in for FirebaseRemoteConfig (com.google.firebase:firebase-config), which the package
// registry does not serve. Only the members the app calls are here. fetchAndActivate() fetches the
// values of the Remote Config server at host (GET /remote_config, answered as
// {"entries": {key: value, ...}}) on a thread of its own and makes them the active ones. Until then,
// and for a key without a value, every key answers Remote Config's static default: "" / false / 0.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class FirebaseRemoteConfig {
    /** Where the Remote Config server is reached (the replacement server on this machine). */
    public static String host;

    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile Map<String, String> active = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Fetches the server's values and activates them; the task fails when they can't be had. */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> done = new TaskCompletionSource<>();
        new Thread(() -> {
            try (InputStream in = new URL(host + "/remote_config").openStream()) {
                JSONObject entries = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject("entries");
                Map<String, String> fetched = new HashMap<>();
                for (Iterator<String> keys = entries.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    fetched.put(key, entries.getString(key));
                }
                active = fetched;
                done.setResult(true);
            } catch (IOException | JSONException e) {
                done.setException(e);
            }
        }, "remote-config").start();
        return done.getTask();
    }

    public String getString(String key) {
        return active.getOrDefault(key, "");
    }

    public boolean getBoolean(String key) {
        return Boolean.parseBoolean(active.get(key));
    }

    public long getLong(String key) {
        return active.containsKey(key) ? Long.parseLong(active.get(key)) : 0L;
    }
}
