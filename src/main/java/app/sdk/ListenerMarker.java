/*
 * Declares ListenerMarker as a ClassDescriptor that adds no members.
 */
package app.sdk;

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor;

public interface ListenerMarker extends ClassDescriptor {}
