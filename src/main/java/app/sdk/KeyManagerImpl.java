/*
 * Factory that wraps a PrimitiveGroup in a new GroupedPrimitive on each call, reporting
 * CryptoPrimitive as both key and primitive type; only same-package code can construct it.
 */
package app.sdk;

import java.security.GeneralSecurityException;
import java.util.logging.Logger;

public final class KeyManagerImpl implements PrimitiveFactory {
    private static final Logger logger = Logger.getLogger(KeyManagerImpl.class.getName());


    KeyManagerImpl() {
    }

    /**
     * Shares the class logger with same-package code.
     */
    static Logger getLogger() {
        return logger;
    }

    @Override
    public final Class getKeyType() {
        return CryptoPrimitive.class;
    }

    @Override
    public final Class getPrimitiveType() {
        return CryptoPrimitive.class;
    }

    @Override
    public final Object getPrimitive(PrimitiveGroup group) throws GeneralSecurityException {
        return new GroupedPrimitive(group);
    }
}
