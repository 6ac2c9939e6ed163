/*
 * Wraps a record component object for reflection, using RecordComponentsLoader to look up its
 * accessor method and its type.
 */
package app.sdk;

import java.lang.reflect.Member;
import java.lang.reflect.Method;

public final class RecordComponentAccessor extends ReflectMemberBase implements RecordComponentElement {
    private final Object recordComponent;

    public RecordComponentAccessor(Object recordComponent) {
        super();
        this.recordComponent = recordComponent;
    }

    @Override
    public Member getMember() {
        Method method = RecordComponentsLoader.INSTANCE.loadAccessor(this.recordComponent);
        // A null from the loader becomes NoSuchMethodError, so callers never receive a null
        // member.
        if (method != null) {
            return method;
        }
        throw new NoSuchMethodError("Can't find `getAccessor` method");
    }

    @Override
    public ReflectedType getType() {
        Class<?> type = RecordComponentsLoader.INSTANCE.loadType(this.recordComponent);
        if (type == null) {
            throw new NoSuchMethodError("Can't find `getType` method");
        }
        // The raw Class is wrapped so callers work with ReflectedType.
        return new ClassReflectedType(type);
    }

    @Override
    public boolean isOptional() {
        return false;
    }
}
