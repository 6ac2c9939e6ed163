/*
 * Exposes a supplied Callable as a function registered under the fixed name
 * "internal.appMetadata". Each invocation calls it and converts the result to a Value.
 */
package app.sdk;

import java.util.List;
import java.util.concurrent.Callable;

public final class AppMetadataFunction extends BaseFunction {

    private final Callable callable;

    public AppMetadataFunction(String str, Callable callable) {
        super("internal.appMetadata");
        this.callable = callable;
    }

    /**
     * The context and argument list are ignored. Any Exception from the callable or the conversion
     * yields Value.UNDEFINED instead of propagating.
     */
    @Override
    public final Value invoke(EvalContext context, List list) {
        try {
            return ValueConverter.toValue(this.callable.call());
        } catch (Exception unused) {
            return Value.UNDEFINED;
        }
    }
}
