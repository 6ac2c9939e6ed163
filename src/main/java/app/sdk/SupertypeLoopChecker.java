/*
 * Contract for computing a type constructor's supertypes, given a way to look up neighbors and a
 * callback for reporting loops. NoOpLoopChecker, shared through EMPTY, throws if any of the four
 * arguments is null. Otherwise it returns the given supertypes without calling neighbors or
 * reportLoop, so it never reports a loop.
 */
package app.sdk;

import java.util.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;

public interface SupertypeLoopChecker {
  Collection<KotlinType> computeSupertypes(TypeConstructor currentTypeConstructor, Collection<? extends KotlinType> superTypes, Function1<? super TypeConstructor, ? extends Iterable<? extends KotlinType>> neighbors, Function1<? super KotlinType, Unit> reportLoop);

  public static final class NoOpLoopChecker implements SupertypeLoopChecker {
    public static final NoOpLoopChecker EMPTY;

    private NoOpLoopChecker() {
    }

    @Override
    public Collection<KotlinType> computeSupertypes(TypeConstructor currentTypeConstructor, Collection<? extends KotlinType> superTypes, Function1<? super TypeConstructor, ? extends Iterable<? extends KotlinType>> neighbors, Function1<? super KotlinType, Unit> reportLoop) {
      Intrinsics.checkNotNullParameter(currentTypeConstructor, "currentTypeConstructor");
      Intrinsics.checkNotNullParameter(superTypes, "superTypes");
      Intrinsics.checkNotNullParameter(neighbors, "neighbors");
      Intrinsics.checkNotNullParameter(reportLoop, "reportLoop");
      // The cast returns the same collection object the caller passed in, not a copy.
      return (Collection<KotlinType>) superTypes;
    }

    static {
      NoOpLoopChecker instance = new NoOpLoopChecker();
      EMPTY = instance;
    }
  }
}
