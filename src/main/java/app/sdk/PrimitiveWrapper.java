package app.sdk;

import java.security.GeneralSecurityException;

/** Wraps the primitives of a keyset's keys (of class B) into one primitive (of class P). */
public interface PrimitiveWrapper<B, P> {

    Class<P> getPrimitiveClass();

    Class<B> getInputPrimitiveClass();

    P getPrimitive(PrimitiveSet<B> primitiveSet) throws GeneralSecurityException;
}
