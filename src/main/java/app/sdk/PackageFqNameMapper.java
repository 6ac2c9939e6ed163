/*
 * Function object that returns a package fragment's fully qualified name. Its single INSTANCE is
 * the mapping step in PackageFragmentProviderImpl.getSubPackagesOf, and a null fragment makes
 * checkNotNullParameter throw.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.name.FqName;

final class PackageFqNameMapper extends Lambda<FqName> implements Function1<PackageFragmentDescriptor, FqName> {
    public static final PackageFqNameMapper INSTANCE = new PackageFqNameMapper();

    PackageFqNameMapper() {
        super(1);
    }

    @Override
    public final FqName invoke(PackageFragmentDescriptor packageFragment) {
        Intrinsics.checkNotNullParameter(packageFragment, "it");
        return packageFragment.getFqName();
    }
}
