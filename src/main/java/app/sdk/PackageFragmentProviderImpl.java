package app.sdk;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PackageFragmentProviderImpl implements PackageFragmentProvider {
    private final Collection<PackageFragment> packageFragments;

    /**
     * Keeps the caller's collection itself rather than a copy, so later changes to it show up in
     * every lookup below.
     */
    public PackageFragmentProviderImpl(Collection<? extends PackageFragment> collection) {
        Intrinsics.checkNotNullParameter(collection, "packageFragments");
        this.packageFragments = (Collection<PackageFragment>) collection;
    }

    // Returns true when no fragment belongs to the given package.
    @Override
    public boolean containsPackage(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterable<PackageFragment> iterable = this.packageFragments;
        // An empty collection skips the scan and falls through to true.
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator<PackageFragment> it = iterable.iterator();
            while (it.hasNext()) {
                if (Intrinsics.areEqual(it.next().getFqName(), fqName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns a new list on each call, in iteration order. It is empty when nothing matches, and
     * every fragment with that name is kept, duplicates included.
     */
    @Override
    public List<PackageFragment> getPackageFragments(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterable iterable = this.packageFragments;
        Collection arrayList = new ArrayList();
        for (Object next : iterable) {
            if (Intrinsics.areEqual(((PackageFragment) next).getFqName(), fqName)) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }

    /**
     * Appends matches to the given collection without clearing it first.
     */
    @Override
    public void collectPackageFragments(FqName fqName, Collection<PackageFragment> collection) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(collection, "packageFragments");
        for (Object next : this.packageFragments) {
            if (Intrinsics.areEqual(((PackageFragment) next).getFqName(), fqName)) {
                ((Collection) collection).add(next);
            }
        }
    }

    /**
     * Reports only direct children, one entry per fragment. Example: for "a" with fragments a.b,
     * a.b and a.b.c the result is [a.b, a.b].
     */
    @Override
    public Collection<FqName> getSubPackagesOf(FqName fqName, Function110<? super ClassName, Boolean> function1) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(function1, "nameFilter");
        return (Collection) SequencesKt.toList(SequencesKt.filter(SequencesKt.map(CollectionsKt.asSequence(this.packageFragments), PackageFqNameMapper.INSTANCE), new SubPackageFilter(fqName)));
    }
}
