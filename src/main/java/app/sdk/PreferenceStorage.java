package app.sdk;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * One value kept in the app's preferences (Prefs) under a key, so it outlives a restart. It is
 * stored as JSON with its class name, {"type": "...", "value": {...}}, and read back as that class.
 * Setting null removes it. The value last set is also held as it is, so fields that JSON leaves
 * out (such as CartMeta's local start time) last while the app runs.
 */
public class PreferenceStorage<T> {

    private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new JodaModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String key;
    private final PublishSubject<T> changes = PublishSubject.create();
    private T value;

    public PreferenceStorage(String key) {
        this.key = key;
    }

    /** The stored value, or null when there is none or it can't be read. */
    @SuppressWarnings("unchecked")
    public T get() {
        if (value != null) {
            return value;
        }
        String json = (String) Prefs.get(key);
        if (json == null) {
            return null;
        }
        try {
            JsonNode node = MAPPER.readTree(json);
            return (T) MAPPER.treeToValue(node.get("value"), Class.forName(node.get("type").asText()));
        } catch (Exception e) {
            Logger3.logError(e, "PreferenceStorage " + key);
            return null;
        }
    }

    public void set(T value) {
        this.value = value;
        if (value == null) {
            Prefs.remove(key);
            return;
        }
        ObjectNode node = MAPPER.createObjectNode();
        node.put("type", value.getClass().getName());
        try {
            node.set("value", MAPPER.valueToTree(value));
            Prefs.putString(key, node.toString());
        } catch (IllegalArgumentException e) {
            // Resources that refer to each other (a config's brand and the brand's config) have no
            // JSON form: they are held for this run only.
            Logger3.logError(e, "PreferenceStorage " + key);
        }
        changes.onNext(value);
    }

    public void save(T value) {
        set(value);
    }

    /** The stored value, if any, then each later non-null value set. */
    public Observable<T> observe() {
        return Observable.defer(() -> {
            T value = get();
            return value == null ? changes : changes.startWith(value);
        });
    }
}
