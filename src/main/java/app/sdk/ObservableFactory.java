/*
 * Declares builders that turn Kotlin lambdas into observable single values, with or without a
 * default or conditional choice. It also builds keyed indexes, maps and map builders, caches, a
 * Flow, and plain reads through get.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.Flow;

public interface ObservableFactory {
  <T> T get(Function0<? extends T> supplier);

  <T> Observable<T> create(Function0<? extends T> supplier);

  <T> Observable<T> createWithDefault(Function0<? extends T> supplier, T defaultValue);

  <K, V> ObservableIndex<K, V> createIndex(Function1<? super K, ? extends V> supplier);

  <K, V> ObservableMap<K, V> createMap();

  <K, V> ObservableMapBuilder<K, V> createMapBuilder();

  <T> Observable<T> createConditional(
      final Function0<? extends T> supplier, Function1<? super Boolean, ? extends T> defaultSelector, Function1<? super T, Unit> comparator);

  <T> Flow<T> createFlow(final Function0<? extends T> teller);

  <K, V> ObservableCache<K, V> createCache(final Function1<? super K, ? extends V> producer);
}
