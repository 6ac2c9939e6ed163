package app.sdk;

import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleException;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.InvalidModuleNotifier;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;

/**
 * Checks that a module descriptor is still usable: an invalid-module notifier registered on the
 * descriptor is informed of the access, and a descriptor without one is rejected.
 */
public final class ModuleValidator {
    private static final ModuleCapability<InvalidModuleNotifier> moduleNotifierKey = new ModuleCapability<>("InvalidModuleNotifier");

    /**
     * Whether this throws depends only on whether a notifier capability is registered. When one
     * is, it is told about the access on every call and the method returns normally.
     */
    public static final void ensureValid(ModuleDescriptor $this$ensureValid) {
        Intrinsics.checkNotNullParameter($this$ensureValid, "<this>");
        InvalidModuleNotifier notifier = $this$ensureValid.getCapability(ModuleValidator.moduleNotifierKey);
        Unit notified;
        if (notifier != null) {
            notifier.notifyModuleInvalidated($this$ensureValid);
            notified = Unit.INSTANCE;
        } else {
            notified = null;
        }

        if (notified == null) {
            throw new InvalidModuleException("Accessing invalid module descriptor " + $this$ensureValid);
        }
    }
}
