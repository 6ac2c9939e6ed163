/*
 * Kotlin constant value wrapping a long. Its type is the module's built-in Long type, and its text
 * form renders the value as a toLong() call.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor;
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue;
import kotlin.reflect.jvm.internal.impl.types.SimpleType;

public final class LongConstant extends ConstantValue<Long> {

    public LongConstant(long value) {
        super(value);
    }

    @Override
    public SimpleType getType(ModuleDescriptor module) {
        // Rejects a null module before the built-ins lookup.
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleType longType = module.getBuiltIns().getLongType();
        Intrinsics.checkNotNullExpressionValue(longType, "module.builtIns.longType");
        return longType;
    }

    @Override
    public String toString() {
        // For 5 this yields "5.toLong()".
        return ((Number) getValue()).longValue() + ".toLong()";
    }
}
