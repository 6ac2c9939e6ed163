/*
 * Declares a DeclarationDescriptor that exposes its type parameters as a list.
 */
package app.sdk;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor;

public interface TypedDeclaration extends DeclarationDescriptor {

    List<TypeParameterDescriptor> getTypeParameters();
}
