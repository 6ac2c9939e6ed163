package app.sdk;

import java.util.Set;

/** The key material of a keyset: the primitive classes it can make, and the default one. */
public interface KeysetMaterial {

    Class getDefaultPrimitiveClass();

    Set supportedPrimitives();
}
