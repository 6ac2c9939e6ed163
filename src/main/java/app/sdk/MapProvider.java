/*
 * Base for a javax.inject Provider of a map whose values of type V2 come from per-key providers of
 * V, with subclasses deciding how. MapBuilder gathers key and provider pairs in insertion order.
 */
package app.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

import kotlin.collections.MapsKt;

abstract class MapProvider<K, V, V2> implements Provider<Map<K, V2>> {
   private final Map<K, Provider<V>> providers;

   MapProvider(Map<K, Provider<V>> map) {
      // The stored map is a read-only view, so callers of getProviders cannot change it, but
      // changes made to the passed map stay visible.
      this.providers = Collections.unmodifiableMap(map);
   }

   final Map<K, Provider<V>> getProviders() {
      return this.providers;
   }

   public abstract static class MapBuilder<K, V, V2> {
      final LinkedHashMap<K, Provider<V>> entries;

      MapBuilder(int expectedSize) {
         // mapCapacity sizes the table so that expectedSize entries fit without a rehash.
         this.entries = new LinkedHashMap<>(MapsKt.mapCapacity(expectedSize));
      }

      MapBuilder<K, V, V2> put(K key, Provider<V> provider) {
         // Both arguments go through Preconditions2.checkNotNull first; a repeated key replaces
         // the earlier provider but keeps its original place in iteration order.
         this.entries.put(Preconditions2.checkNotNull(key, "key"), Preconditions2.checkNotNull(provider, "provider"));
         return this;
      }
   }
}
