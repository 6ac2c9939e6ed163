/*
 * Answers package-fragment queries from a fixed collection of fragment descriptors by comparing
 * each fragment's FqName with the requested one. Each query scans the whole collection in
 * iteration order; nothing is indexed or cached. getSubPackagesOf maps fragments to names with
 * PackageFqNameMapper and keeps the direct children that SubPackageFilter accepts.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized;
import kotlin.reflect.jvm.internal.impl.name.FqName;
import kotlin.reflect.jvm.internal.impl.name.Name;

public final class PackageFragmentProviderImpl implements PackageFragmentProviderOptimized {
    /**
     * Holds the caller's collection itself rather than a copy, so later changes to it show up in
     * every query.
     */
    private final Collection<PackageFragmentDescriptor> packageFragments;

    public PackageFragmentProviderImpl(Collection<? extends PackageFragmentDescriptor> collection) {
        Intrinsics.checkNotNullParameter(collection, "packageFragments");
        this.packageFragments = (Collection<PackageFragmentDescriptor>) collection;
    }

    // Returns true when no fragment belongs to the given package.
    @Override
    public boolean isEmpty(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterable<PackageFragmentDescriptor> iterable = this.packageFragments;
        // An empty collection answers true without creating an iterator.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator<PackageFragmentDescriptor> it = iterable.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().getFqName(), fqName)) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public List<PackageFragmentDescriptor> getPackageFragments(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterable iterable = this.packageFragments;
        // A new list is built on each call. It is empty when nothing matches and keeps the
        // fragments in collection order.
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            if (Intrinsics.areEqual(((PackageFragmentDescriptor) next).getFqName(), fqName)) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }

    @Override
    public void collectPackageFragments(FqName fqName, Collection<PackageFragmentDescriptor> collection) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(collection, "packageFragments");
        // Appends matches to the caller's collection without clearing it, so repeated calls
        // accumulate.
        for (Object next : this.packageFragments) {
            if (Intrinsics.areEqual(((PackageFragmentDescriptor) next).getFqName(), fqName)) {
                ((Collection) collection).add(next);
            }
        }
    }

    @Override
    public Collection<FqName> getSubPackagesOf(FqName fqName, Function1<? super Name, Boolean> function1) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(function1, "nameFilter");
        // Example: for a.b with fragments for a.b.c, a.b.c and a.d, the result is [a.b.c, a.b.c];
        // names are not deduplicated.
        return (Collection) SequencesKt.toList(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(this.packageFragments), PackageFqNameMapper.INSTANCE), new SubPackageFilter(fqName)));
    }
}
