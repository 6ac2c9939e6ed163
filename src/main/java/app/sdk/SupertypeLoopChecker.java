package app.sdk;

import java.util.Collection;

public interface SupertypeLoopChecker {
  Collection<AbstractKotlinType> computeSupertypes(TypeConstructorNode currentTypeConstructor, Collection<? extends AbstractKotlinType> superTypes, Function110<? super TypeConstructorNode, ? extends Iterable<? extends AbstractKotlinType>> neighbors, Function110<? super AbstractKotlinType, UnitResult> reportLoop);

  /**
   * Checker that never detects loops. It rejects null arguments, then returns the supertypes as
   * given without calling neighbors or reportLoop.
   */
  public static final class NoOpLoopChecker implements SupertypeLoopChecker {
    public static final NoOpLoopChecker EMPTY;

    private NoOpLoopChecker() {
    }

    @Override
    public Collection<AbstractKotlinType> computeSupertypes(TypeConstructorNode currentTypeConstructor, Collection<? extends AbstractKotlinType> superTypes, Function110<? super TypeConstructorNode, ? extends Iterable<? extends AbstractKotlinType>> neighbors, Function110<? super AbstractKotlinType, UnitResult> reportLoop) {
      NullChecks.checkParameter(currentTypeConstructor, "currentTypeConstructor");
      NullChecks.checkParameter(superTypes, "superTypes");
      NullChecks.checkParameter(neighbors, "neighbors");
      NullChecks.checkParameter(reportLoop, "reportLoop");
      // The same collection is returned, not a copy, so callers share it with the argument.
      return (Collection<AbstractKotlinType>) superTypes;
    }

    static {
      NoOpLoopChecker instance = new NoOpLoopChecker();
      EMPTY = instance;
    }
  }
}
