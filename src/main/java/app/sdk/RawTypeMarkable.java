package app.sdk;

import kotlin.reflect.jvm.internal.impl.types.RawType;

/**
 * Adds no members to RawTypeMarker.
 */
public interface RawTypeMarkable extends RawType {
}
