package app.sdk;

/**
 * Holds no state, so one shared instance serves every call. Arity 1 is passed to the base class.
 */
final class PackageFqNameMapper extends Lambda<FqName> implements Function110<PackageFragment, FqName> {
    public static final PackageFqNameMapper INSTANCE = new PackageFqNameMapper();

    PackageFqNameMapper() {
        super(1);
    }

    @Override
    public final FqName invoke(PackageFragment packageFragment) {
        Intrinsics.checkNotNullParameter(packageFragment, "it");
        return packageFragment.getFqName();
    }
}
