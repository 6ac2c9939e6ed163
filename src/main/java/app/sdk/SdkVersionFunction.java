/*
 * Script built-in that takes no arguments and returns the device's Android API level,
 * Build.VERSION.SDK_INT, as a number value.
 */
package app.sdk;

import android.os.Build;

public final class SdkVersionFunction implements BuiltinFactory {

    @Override
    public final ScriptObject call(EvalContext2 ctx, ScriptObject... args) {
        Preconditions2.checkArgument(args != null);
        // Passing any argument fails this precondition.
        Preconditions2.checkArgument(args.length == 0);
        return new NumberValue(Build.VERSION.SDK_INT);
    }
}
