package app.sdk;

public final class LongConstant extends KotlinConstant<Long> {

    public LongConstant(long value) {
        super(value);
    }

    @Override
    public SimpleKotlinType getType(KotlinModule module) {
        Intrinsics.checkNotNullParameter(module, "module");
        SimpleKotlinType longType = module.getBuiltIns().getLongType();
        Intrinsics.checkNotNullExpressionValue(longType, "module.builtIns.longType");
        return longType;
    }

    @Override
    public String toString() {
        // Renders in Kotlin form, e.g. 5 becomes "5.toLong()".
        return ((Number) getValue()).longValue() + ".toLong()";
    }
}
