package app.sdk;

/** What ObservableFactory makes; its behaviour is defined by implementations. */
public interface ObservableCache<K,V> {
}
