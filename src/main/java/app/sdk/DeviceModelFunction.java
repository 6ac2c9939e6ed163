/*
 * Script builtin that takes no arguments and returns the device model string, which is read from
 * Build.MODEL once when the function is constructed.
 */
package app.sdk;

import android.os.Build;

public final class DeviceModelFunction implements BuiltinFactory {

  private final String model;

  public DeviceModelFunction() {
    model = Build.MODEL;
  }

  @Override
  public final ScriptObject call(EvalContext2 context, ScriptObject... args) {
    Preconditions2.checkArgument(args != null);
    Preconditions2.checkArgument(args.length == 0);

    return new StringValue2(model);
  }
}
