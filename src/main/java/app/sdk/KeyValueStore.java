/*
 * Contract for a string-keyed store whose value type is chosen per call.
 */
package app.sdk;

public interface KeyValueStore {
    <T> T get(String key);

    <T> boolean put(String key, T value);

    boolean remove(String key);

    boolean contains(String key);

    boolean isEmpty();
}
