package app.sdk;

import java.security.GeneralSecurityException;

/** Wraps a group of primitives of one key type into one primitive. */
public interface PrimitiveFactory {
    Class getKeyType();

    Class getPrimitiveType();

    Object getPrimitive(PrimitiveGroup group) throws GeneralSecurityException;
}
