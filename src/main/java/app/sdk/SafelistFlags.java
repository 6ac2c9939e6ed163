/*
 * Backs StateFlags with three cached boolean flags created under the
 * com.google.android.gms.measurement package scope, each defaulting to true. isLoaded always
 * returns true, isEmpty reads store_null_safelist and isFailed reads store_safelist.
 */
package app.sdk;

public final class SafelistFlags implements StateFlags {
   public static final CachedFlag collectionEventSafelistFlag;
   public static final CachedFlag storeNullSafelistFlag;
   public static final CachedFlag storeSafelistFlag;

   @Override
   public final boolean isLoaded() {
      return true;
   }

   @Override
   public final boolean isEmpty() {
      return ((Boolean)storeNullSafelistFlag.get()).booleanValue();
   }

   @Override
   public final boolean isFailed() {
      return ((Boolean)storeSafelistFlag.get()).booleanValue();
   }

   static {
      // All three flags come from this one factory, so they share its package scope and the
      // defaults applied before build().
      FlagFactory factory = (new FlagFactory(PackageScope.forPackage("com.google.android.gms.measurement"))).withDefaults().build();
      collectionEventSafelistFlag = factory.createFlag("measurement.collection.event_safelist", true);
      storeNullSafelistFlag = factory.createFlag("measurement.service.store_null_safelist", true);
      storeSafelistFlag = factory.createFlag("measurement.service.store_safelist", true);
   }
}
