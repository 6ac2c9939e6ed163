package app.sdk;

import java.security.GeneralSecurityException;
import java.util.Set;

/** Makes primitives of the keys of a keyset. */
public interface KeysetPrimitiveFactory {

    Primitive getPrimitive();

    Primitive getPrimitive(Class primitiveClass) throws GeneralSecurityException;

    Class getPrimitiveClass();

    Set getOperations();

    Class getKeyClass();
}
