package app.sdk;

import java.util.List;

/** The primitives of a keyset's keys, with the primary one first. */
public interface PrimitiveGroup {
    List<CryptoPrimitive> getPrimitives();
}
