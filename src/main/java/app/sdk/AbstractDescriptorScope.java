package app.sdk;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Base scope where every lookup contributes nothing. Subclasses override only the kinds of
 * declaration they actually hold.
 */
public abstract class AbstractDescriptorScope implements DescriptorScope {
    @Override
    public ClassifierDeclaration getContributedClassifier(Identifier name, UsageLocation location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return null;
    }

    @Override
    public Collection<? extends FunctionDeclaration> getContributedFunctions(Identifier name, UsageLocation location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return CollectionsKt.emptyList();
    }

    @Override
    public Collection<? extends NamedDeclaration> getContributedVariables(Identifier name, UsageLocation location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return CollectionsKt.emptyList();
    }

    /**
     * Returns null rather than an empty set, so callers must check for null before iterating.
     */
    @Override
    public Set<Identifier> getClassifierNames() {
        return null;
    }

    @Override
    public Set<Identifier> getFunctionNames() {
        // The names come from getContributedDescriptors, which is empty here, so the set stays
        // empty unless a subclass overrides it.
        Iterable descriptors = (Iterable) getContributedDescriptors(KindFilter.FUNCTIONS, FilterFunctions.acceptAll());
        // LinkedHashSet drops repeated names and keeps the order in which the descriptors arrive.
        Collection names = new LinkedHashSet();
        for (Object element : descriptors) {
            if (element instanceof NamedDeclaration) {
                Intrinsics.checkNotNullExpressionValue(((NamedDeclaration) element).getName(), "it.name");
                names.add(((NamedDeclaration) element).getName());
            }
        }
        return (Set) names;
    }

    @Override
    public Set<Identifier> getVariableNames() {
        // Same collection as getFunctionNames, but over the VARIABLES kind.
        Iterable descriptors = (Iterable) getContributedDescriptors(KindFilter.VARIABLES, FilterFunctions.acceptAll());
        Collection names = new LinkedHashSet();
        for (Object element : descriptors) {
            if (element instanceof NamedDeclaration) {
                Intrinsics.checkNotNullExpressionValue(((NamedDeclaration) element).getName(), "it.name");
                names.add(((NamedDeclaration) element).getName());
            }
        }
        return (Set) names;
    }

    @Override
    public Collection<Declaration> getContributedDescriptors(KindFilter kindFilter, Function110<? super Identifier, Boolean> nameFilter) {
        Intrinsics.checkNotNullParameter(kindFilter, "kindFilter");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        return CollectionsKt.emptyList();
    }
}
