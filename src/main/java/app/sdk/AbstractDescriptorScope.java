/*
 * A base member scope that contributes nothing: lookups by name return null or an empty list, and
 * the full descriptor listing is empty. Each lookup first fails on a null argument, even though it
 * never uses that argument. The function and variable name sets are built by listing the
 * contributed descriptors of the matching kind and keeping their names. A subclass that overrides
 * getContributedDescriptors therefore also gets getFunctionNames and getVariableNames. Classifier
 * names are reported as null.
 */
package app.sdk;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor;
import kotlin.reflect.jvm.internal.impl.incremental.components.LookupLocation;
import kotlin.reflect.jvm.internal.impl.name.Name;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope;
import kotlin.reflect.jvm.internal.impl.utils.FunctionsKt;

public abstract class AbstractDescriptorScope implements MemberScope {
    @Override
    public ClassifierDescriptor getContributedClassifier(Name name, LookupLocation location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return null;
    }

    @Override
    public Collection<? extends SimpleFunctionDescriptor> getContributedFunctions(Name name, LookupLocation location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return CollectionsKt.emptyList();
    }

    @Override
    public Collection<? extends PropertyDescriptor> getContributedVariables(Name name, LookupLocation location) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        return CollectionsKt.emptyList();
    }

    @Override
    public Set<Name> getClassifierNames() {
        // Unlike the function and variable name sets, this is not derived from
        // getContributedDescriptors, so it stays null even in a subclass that contributes
        // descriptors.
        return null;
    }

    @Override
    public Set<Name> getFunctionNames() {
        // Lists every contributed function with no name filter. The instanceof check below drops
        // any descriptor that is not a SimpleFunctionDescriptor, even if a subclass returns one
        // despite the FUNCTIONS filter.
        Iterable descriptors = (Iterable) getContributedDescriptors(DescriptorKindFilter.FUNCTIONS, FunctionsKt.alwaysTrue());
        // A LinkedHashSet keeps first-seen order and collapses overloads that share a name into
        // one entry.
        Collection names = new LinkedHashSet();
        for (Object element : descriptors) {
            if (element instanceof SimpleFunctionDescriptor) {
                // Fails on a descriptor whose name is null before that name can enter the set.
                Intrinsics.checkNotNullExpressionValue(((SimpleFunctionDescriptor) element).getName(), "it.name");
                names.add(((SimpleFunctionDescriptor) element).getName());
            }
        }
        return (Set) names;
    }

    @Override
    public Set<Name> getVariableNames() {
        // Same derivation as getFunctionNames, using the VARIABLES filter and keeping only
        // PropertyDescriptor names.
        Iterable descriptors = (Iterable) getContributedDescriptors(DescriptorKindFilter.VARIABLES, FunctionsKt.alwaysTrue());
        Collection names = new LinkedHashSet();
        for (Object element : descriptors) {
            if (element instanceof PropertyDescriptor) {
                Intrinsics.checkNotNullExpressionValue(((PropertyDescriptor) element).getName(), "it.name");
                names.add(((PropertyDescriptor) element).getName());
            }
        }
        return (Set) names;
    }

    @Override
    public Collection<DeclarationDescriptor> getContributedDescriptors(DescriptorKindFilter kindFilter, Function1<? super Name, Boolean> nameFilter) {
        Intrinsics.checkNotNullParameter(kindFilter, "kindFilter");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        // Overriding this is the only way the function and variable name sets above become
        // non-empty.
        return CollectionsKt.emptyList();
    }
}
