package app.sdk;

/**
 * Creation points for observable values, indexes, maps, caches and flows. Their behaviour is
 * defined by implementations.
 */
public interface ObservableFactory {
  <T> T get(Supplier2<? extends T> supplier);

  <T> Observable<T> create(Supplier2<? extends T> supplier);

  <T> Observable<T> createWithDefault(Supplier2<? extends T> supplier, T defaultValue);

  <K, V> ObservableIndex<K, V> createIndex(Function110<? super K, ? extends V> supplier);

  <K, V> ObservableMap<K, V> createMap();

  <K, V> ObservableMapBuilder<K, V> createMapBuilder();

  <T> Observable<T> createConditional(
      final Supplier2<? extends T> supplier, Function110<? super Boolean, ? extends T> defaultSelector, Function110<? super T, UnitValue> comparator);

  <T> Flow<T> createFlow(final Supplier2<? extends T> teller);

  <K, V> ObservableCache<K, V> createCache(final Function110<? super K, ? extends V> producer);
}
