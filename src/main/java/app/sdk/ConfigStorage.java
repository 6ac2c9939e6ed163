package app.sdk;

import com.dorronor.andraise.instant.model.InstantConfig;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.datatype.joda.JodaModule;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Instant configs kept by their full id (URL, normalised) in memory and, as JSON, in the app's
 * preferences under one key, so they outlive a restart.
 */
public class ConfigStorage {
    private static final ObjectMapper MAPPER = new ObjectMapper().registerModule(new JodaModule())
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    private final String key;
    private final LinkedHashMap<String, InstantConfig> configs = new LinkedHashMap<>();

    public ConfigStorage(String key) {
        this.key = key;
        String json = (String) Prefs.get(key);
        if (json != null) {
            try {
                configs.putAll(MAPPER.<Map<String, InstantConfig>>readValue(json, MAPPER.getTypeFactory()
                        .constructMapType(LinkedHashMap.class, String.class, InstantConfig.class)));
            } catch (Exception e) {
                Logger3.logError(e, "ConfigStorage " + key);
            }
        }
    }

    public synchronized void put(InstantConfig config) {
        configs.put(StringUtils3.normalizeUrl(config.getId(true)), config);
        save();
    }

    /** A null list adds nothing. */
    public synchronized void putAll(List<InstantConfig> list) {
        if (list == null) {
            return;
        }
        for (InstantConfig config : list) {
            configs.put(StringUtils3.normalizeUrl(config.getId(true)), config);
        }
        save();
    }

    /** The config whose short id matches the short id of id (full or short), or null. */
    public synchronized InstantConfig getById(String id) {
        String shortId = StringUtils3.toShortId(id);
        for (InstantConfig config : configs.values()) {
            if (shortId != null && shortId.equals(config.getId(false))) {
                return config;
            }
        }
        return null;
    }

    /** The config stored under this full id, or null. */
    public synchronized InstantConfig getByKey(String key) {
        return key == null ? null : configs.get(StringUtils3.normalizeUrl(key));
    }

    public synchronized boolean contains(String url) {
        return url != null && configs.containsKey(StringUtils3.normalizeUrl(url));
    }

    public synchronized Map<String, InstantConfig> getAll() {
        return new LinkedHashMap<>(configs);
    }

    private void save() {
        try {
            Prefs.putString(key, MAPPER.writeValueAsString(configs));
        } catch (Exception e) {
            Logger3.logError(e, "ConfigStorage " + key);
        }
    }
}
