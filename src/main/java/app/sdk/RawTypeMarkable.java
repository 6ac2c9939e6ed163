package app.sdk;

import kotlin.reflect.jvm.internal.impl.types.model.RawTypeMarker;

/**
 * Adds no members to RawTypeMarker.
 */
public interface RawTypeMarkable extends RawTypeMarker {
}
