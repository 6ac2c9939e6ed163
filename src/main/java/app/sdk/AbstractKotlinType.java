/*
 * Base class for Kotlin type objects whose equality is structural: two instances are equal when
 * nullability, attributes, constructor and argument list all match. Subclasses supply those parts
 * through the abstract getters. hashCode combines the constructor, the arguments and the
 * nullability flag, and caches the result in a field after the first call. Annotations are rebuilt
 * from the declaration descriptor on each request.
 */
package app.sdk;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns;
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated;
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations;
import kotlin.reflect.jvm.internal.impl.types.TypeAttributes;
import kotlin.reflect.jvm.internal.impl.types.TypeConstructor;
import kotlin.reflect.jvm.internal.impl.types.TypeProjection;
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner;
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker;

public abstract class AbstractKotlinType implements Annotated, KotlinTypeMarker {
    /**
     * Zero means not yet computed, so a type whose computed hash is 0 is recomputed on each call.
     */
    private int hashCodeCache;

    /**
     * Types flagged by usesIdentityHash fall back to identity hashing. Otherwise, with argument
     * hash 2 and constructor hash 3, hash is 2 + 3*31 = 95, and a nullable type yields 95*31 + 1 =
     * 2946.
     */
    private final int computeHashCode() {
        if (KotlinTypeChecks.usesIdentityHash((AbstractKotlinType)this)) {
            return super.hashCode();
        } else {
            int hash = this.getArguments().hashCode() + this.getConstructor().hashCode() * 31;
            byte nullableBit;
            if (this.isMarkedNullable()) {
                nullableBit = 1;
            } else {
                nullableBit = 0;
            }

            return hash * 31 + nullableBit;
        }
    }

    @Override
    public Annotations getAnnotations() {
        return AnnotationsFactory.create(this.getDeclarationDescriptor());
    }

    public abstract TypeConstructor getConstructor();

    public abstract DeclarationDescriptor getDeclarationDescriptor();

    public abstract List<TypeProjection> getArguments();

    public abstract boolean isMarkedNullable();

    public abstract TypeAttributes getAttributes();

    public abstract KotlinBuiltIns getBuiltIns();

    public abstract AbstractKotlinType refine(KotlinTypeRefiner refiner);

    @Override
    public final boolean equals(Object other) {
        // Nullability is compared first as the cheapest check; attributes, constructor and
        // arguments follow, and any mismatch returns false.
        if (this == other) {
            return true;
        } else if (!(other instanceof AbstractKotlinType)) {
            return false;
        } else if (this.isMarkedNullable() != ((AbstractKotlinType)other).isMarkedNullable()) {
            return false;
        } else if (!TypeEqualityChecker.INSTANCE.areEqual(this.getAttributes(), ((AbstractKotlinType)other).getAttributes())) {
            return false;
        } else if (!this.getConstructor().equals(((AbstractKotlinType)other).getConstructor())) {
            return false;
        } else if (!this.getArguments().equals(((AbstractKotlinType)other).getArguments())) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        int cached = this.hashCodeCache;
        if (cached != 0) {
            return cached;
        } else {
            this.hashCodeCache = this.computeHashCode();
            return this.hashCodeCache;
        }
    }

    private AbstractKotlinType() {
    }

    /**
     * This is the only constructor subclasses can reach; the DefaultConstructorMarker argument is
     * otherwise ignored.
     */
    public AbstractKotlinType(DefaultConstructorMarker marker) {
        this();
    }
}
