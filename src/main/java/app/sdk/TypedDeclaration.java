package app.sdk;

import java.util.List;

/**
 * A Declaration that also exposes its type parameters as a list.
 */
public interface TypedDeclaration extends Declaration {

    List<TypeParameter> getTypeParameters();
}
