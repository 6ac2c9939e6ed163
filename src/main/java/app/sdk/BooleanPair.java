/*
 * Immutable pair of two boolean flags, set once in the constructor and read back through getters.
 */
package app.sdk;

public final class BooleanPair {
   private final boolean firstFlag;
   private final boolean secondFlag;

   public BooleanPair(boolean firstFlag, boolean secondFlag) {
      this.firstFlag = firstFlag;
      this.secondFlag = secondFlag;
   }

   public final boolean getSecondFlag() {
      return this.secondFlag;
   }

   public final boolean getFirstFlag() {
      return this.firstFlag;
   }
}
