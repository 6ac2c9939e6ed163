package app.sdk;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * A list kept in the app's preferences (Prefs) under a key, so it outlives a restart. Each item is
 * stored as JSON with its class name, [{"type": "...", "value": {...}}, ...], and read back as that
 * class. get() returns a copy: changing it does not change the stored list.
 */
public class ListPreferenceStorage<T> {

    private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new JodaModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String key;
    private final PublishSubject<List<T>> changes = PublishSubject.create();

    public ListPreferenceStorage(String key) {
        this.key = key;
    }

    /** The stored items, or an empty list when there are none or they can't be read. */
    @SuppressWarnings("unchecked")
    public List<T> get() {
        List<T> items = new ArrayList<>();
        String json = (String) Prefs.get(key);
        if (json == null) {
            return items;
        }
        try {
            for (JsonNode node : MAPPER.readTree(json)) {
                items.add((T) MAPPER.treeToValue(node.get("value"), Class.forName(node.get("type").asText())));
            }
        } catch (Exception e) {
            Logger3.logError(e, "ListPreferenceStorage " + key);
            items.clear();
        }
        return items;
    }

    /** Stores the list and emits it; null removes the stored list without emitting. */
    public void set(List<T> list) {
        if (list == null) {
            Prefs.remove(key);
            return;
        }
        ArrayNode nodes = MAPPER.createArrayNode();
        for (T item : list) {
            nodes.addObject().put("type", item.getClass().getName()).set("value", MAPPER.valueToTree(item));
        }
        Prefs.putString(key, nodes.toString());
        changes.onNext(new ArrayList<>(list));
    }

    public void add(T item) {
        List<T> items = get();
        items.add(item);
        set(items);
    }

    public void addAll(Collection<T> list) {
        List<T> items = get();
        items.addAll(list);
        set(items);
    }

    /** Removes the stored items equal to any of the given ones. */
    public void removeAll(Collection<?> list) {
        List<T> items = get();
        items.removeAll(list);
        set(items);
    }

    public void clear() {
        set(new ArrayList<>());
    }

    /** The stored list, then each later list set. */
    public Observable<List<T>> observe() {
        return Observable.defer(() -> changes.startWith(get()));
    }
}
