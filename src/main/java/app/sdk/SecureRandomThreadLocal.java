/*
 * Gives each thread its own SecureRandom, drawing one long at creation so seeding happens before
 * the first caller uses it.
 */
package app.sdk;

import java.security.SecureRandom;
import java.util.Random;

final class SecureRandomThreadLocal extends ThreadLocal {
    @Override
    protected final Object initialValue() {
        Random secureRandom = new SecureRandom();
        secureRandom.nextLong();
        return secureRandom;
    }
}
