/*
 * Lists the sub-packages of a package given its fully qualified name. NoSubPackages is a single
 * shared instance in EMPTY; it throws on a null name and otherwise always returns an empty list.
 */
package app.sdk;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public interface SubPackagesProvider {
  List<String> getSubPackages(String packageFqName);

  public static final class NoSubPackages implements SubPackagesProvider {
    public static final NoSubPackages EMPTY;

    private NoSubPackages() {
    }

    @Override
    public List<String> getSubPackages(String packageFqName) {
      Intrinsics.checkNotNullParameter(packageFqName, "packageFqName");
      return CollectionsKt.emptyList();
    }

    static {
      NoSubPackages instance = new NoSubPackages();
      EMPTY = instance;
    }
  }
}
