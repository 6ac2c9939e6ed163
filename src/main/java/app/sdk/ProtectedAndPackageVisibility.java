/*
 * Singleton Visibility named protected_and_package that normalizes to the protected visibility.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ProtectedAndPackageVisibility extends Visibility {
  public static final ProtectedAndPackageVisibility INSTANCE;
  @Override
  public String getName() {
    return "protected/*protected and package*/";
  }

  @Override
  public Visibility normalize() {
    return VisibilityComparator.Protected.INSTANCE;
  }

  @Override
  public Integer compareVisibility(Visibility visibility) {
    Intrinsics.checkNotNullParameter(visibility, "visibility");
    // Gives 0 against itself, null against Local (no ordering), 1 against any private visibility,
    // and -1 for every other visibility.
    if (Intrinsics.areEqual(this, visibility)) {
      return 0;
    } else {
      if (visibility == VisibilityComparator.Local.INSTANCE) {
        return null;
      } else {
        return VisibilityComparator.Private.isPrivate(visibility) ? 1 : -1;
      }
    }
  }

  private ProtectedAndPackageVisibility() {
    super("protected_and_package", true);
  }

  static {
    INSTANCE = new ProtectedAndPackageVisibility();
  }
}
