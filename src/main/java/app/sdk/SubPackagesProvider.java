package app.sdk;

import java.util.List;

public interface SubPackagesProvider {
  List<String> getSubPackages(String packageFqName);

  /**
   * Shared instance that reports no sub-packages for any name, but still checks that name with
   * checkParameter.
   */
  public static final class NoSubPackages implements SubPackagesProvider {
    public static final NoSubPackages EMPTY;

    private NoSubPackages() {
    }

    @Override
    public List<String> getSubPackages(String packageFqName) {
      NullChecks.checkParameter(packageFqName, "packageFqName");
      return ListUtils.emptyMutableList();
    }

    static {
      NoSubPackages instance = new NoSubPackages();
      EMPTY = instance;
    }
  }
}
