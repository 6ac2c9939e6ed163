package app.sdk;

import com.dorronor.andraise.apiv2.model.BaseResource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Resources kept in the app's preferences under a key (through ListPreferenceStorage), so they
 * outlive a restart; read as a list or as a map by id.
 */
public class CachedStore<T extends BaseResource> {

    private final String key;
    private final ListPreferenceStorage<T> storage;

    public CachedStore(String key) {
        this.key = key;
        this.storage = new ListPreferenceStorage<>(key);
    }

    /** The stored resources, or null when nothing was ever stored. */
    protected List<T> loadList() {
        return Prefs.get(key) == null ? null : storage.get();
    }

    /** The stored resources in stored order, by id. */
    protected Map<String, T> loadMap() {
        Map<String, T> map = new LinkedHashMap<>();
        for (T item : getAll()) map.put(item.getId(), item);
        return map;
    }

    protected void saveList(List<T> list) {
        storage.set(list);
    }

    protected void saveMap(Map<String, T> map) {
        saveList(new ArrayList<>(map.values()));
    }

    /** The stored resources; empty when there are none. */
    public List<T> getAll() {
        return storage.get();
    }

    /** Stores the resource, replacing the one with the same id. */
    public void save(T item) {
        Map<String, T> map = loadMap();
        map.put(item.getId(), item);
        saveMap(map);
    }

    public void clear() {
        storage.set(null);
    }
}
