/*
 * Declares a DeclarationDescriptor that exposes a Name through getName.
 */
package app.sdk;

import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface NamedDeclaration extends DeclarationDescriptor {

    Name getName();
}
