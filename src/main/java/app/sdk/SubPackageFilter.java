/*
 * Predicate that accepts a name only when its parent equals the captured package. For a.b it
 * accepts a.b.c but not a.b.c.d or a.b itself, and it rejects the root before asking for a parent.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.reflect.jvm.internal.impl.name.FqName;

final class SubPackageFilter extends Lambda<Boolean> implements Function1<FqName, Boolean> {
    final FqName $fqName;

    SubPackageFilter(FqName fqName) {
        super(1);
        this.$fqName = fqName;
    }

    @Override
    public final Boolean invoke(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "it");
        return !fqName.isRoot() && Intrinsics.areEqual(fqName.parent(), this.$fqName);
    }
}
