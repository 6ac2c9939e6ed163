/*
 * Declares a conversion from a source, options and defaults to an attribute map. DefaultImpls
 * supplies the bridge that fills omitted arguments with null.
 */
package app.sdk;

public interface AttributesProvider {

   AttributeMap toAttributes(AttributeSource source, AttributeOptions options, AttributeDefaults defaults);

   public static final class DefaultImpls {

      // Bits 2 and 4 of the mask mark the optional arguments that were left out.
      public static AttributeMap toAttributes$default(AttributesProvider provider, AttributeSource source, AttributeOptions options, AttributeDefaults defaults, int mask, Object handler) {
         // A non-null handler means a super call, which this bridge refuses.
         if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: toAttributes");
         }
         // For example mask 6 passes null for both options and defaults, mask 2 only for options;
         // source is always forwarded unchanged.
         return provider.toAttributes(source, (mask & 2) != 0 ? null : options, (mask & 4) != 0 ? null : defaults);
      }
   }
}
