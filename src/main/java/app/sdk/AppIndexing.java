package app.sdk;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's entries in the device's on-device search index (Firebase App Indexing, which the
 * package registry does not serve). The index is kept in this process: update replaces entries
 * with the same url and adds the others.
 */
public final class AppIndexing {
    private static AppIndexing instance;

    private final Map<String, ThingHolder> entries = new LinkedHashMap<>();

    private AppIndexing() {
    }

    public static synchronized AppIndexing getInstance(Context context) {
        if (instance == null) {
            instance = new AppIndexing();
        }
        return instance;
    }

    /** Adds or replaces the entries; the task completes at once. */
    public synchronized Task<Void> update(ThingHolder... things) {
        for (ThingHolder thing : things) {
            entries.put(((ThingBase.Entry) thing).url, thing);
        }
        return Tasks.forResult(null);
    }

    /** The entries indexed so far, in the order first added. */
    public synchronized List<ThingHolder> getEntries() {
        return Collections.unmodifiableList(new ArrayList<>(entries.values()));
    }
}
