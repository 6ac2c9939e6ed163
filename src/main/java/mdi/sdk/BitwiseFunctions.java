/*
 * Evaluates the seven bitwise script operators registered in the constructor. callFunction maps
 * the name to an Operator, checks the argument count, evaluates each argument through the context,
 * converts it with toInt32 or toUint32, applies the matching Java operator and wraps the result in
 * a NumberValue. Any other operator falls through to unsupportedFunction.
 */
package mdi.sdk;

import app.sdk.Arguments;
import app.sdk.EvalContext;
import app.sdk.FunctionTable;
import app.sdk.NumberValue;
import app.sdk.Operator;
import app.sdk.Value;
import java.util.List;

/**
 * Functions for bitwise operators.
 */
public final class BitwiseFunctions extends FunctionTable {
  /**
   * Only operators added here are advertised by this table; callFunction must have a case for each
   * one.
   */
  public BitwiseFunctions() {
    operators.add(Operator.BITWISE_AND);
    operators.add(Operator.BITWISE_LEFT_SHIFT);
    operators.add(Operator.BITWISE_NOT);
    operators.add(Operator.BITWISE_OR);
    operators.add(Operator.BITWISE_RIGHT_SHIFT);
    operators.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
    operators.add(Operator.BITWISE_XOR);
  }

  @Override
  public final Value callFunction(String name, EvalContext context, List args) {
    // Operators outside the seven cases reach the default branch and are reported as unsupported.
    Operator op = Arguments.toOperator(name);
    // Every case stores its integer result here as a double before wrapping it.
    double resultValue;

    switch (op) {
      case BITWISE_AND:
        // The count is checked before any argument is evaluated, so a wrong arity fails without
        // evaluating anything.
        Arguments.checkArgumentCount(Operator.BITWISE_AND.name(), 2, args);
        resultValue = Arguments.toInt32(context.evaluate((Value) args.get(0))
            .getNumber())
            & Arguments.toInt32(context.evaluate((Value) args.get(1)).getNumber());

        return new NumberValue(resultValue);
      case BITWISE_LEFT_SHIFT:
        Arguments.checkArgumentCount(Operator.BITWISE_LEFT_SHIFT.name(), 2, args);
        // Only the low five bits of the shift count are kept, giving 0 to 31; a count of 33 shifts
        // by 1.
        resultValue =
            Arguments.toInt32(context.evaluate((Value) args.get(0))
                .getNumber())
                << (Arguments.toUint32(context.evaluate((Value) args.get(1)).getNumber()) & 0x1F);
        return new NumberValue(resultValue);
      case BITWISE_NOT:
        Arguments.checkArgumentCount(Operator.BITWISE_NOT.name(), 1, args);
        // NOT is the only unary case and takes exactly one argument.
        resultValue = ~Arguments.toInt32(context.evaluate((Value) args.get(0)).getNumber());
        return new NumberValue(resultValue);
      case BITWISE_OR:
        Arguments.checkArgumentCount(Operator.BITWISE_OR.name(), 2, args);
        resultValue =
            Arguments.toInt32(context.evaluate((Value) args.get(0))
                .getNumber())
                | Arguments.toInt32(context.evaluate((Value) args.get(1)).getNumber());
        return new NumberValue(resultValue);
      case BITWISE_RIGHT_SHIFT:
        Arguments.checkArgumentCount(Operator.BITWISE_RIGHT_SHIFT.name(), 2, args);
        resultValue =
            Arguments.toInt32(context.evaluate((Value) args.get(0))
                .getNumber())
                >> (Arguments.toUint32(context.evaluate((Value) args.get(1)).getNumber()) & 0x1F);
        return new NumberValue(resultValue);
      case BITWISE_UNSIGNED_RIGHT_SHIFT:
        Arguments.checkArgumentCount(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT.name(), 2, args);
        resultValue =
            Arguments.toUint32(context.evaluate((Value) args.get(0)).getNumber()) >>> (Arguments
                .toUint32(context.evaluate((Value) args.get(1)).getNumber()) & 0x1F);
        return new NumberValue(resultValue);
      case BITWISE_XOR:
        Arguments.checkArgumentCount(Operator.BITWISE_XOR.name(), 2, args);
        resultValue =
            Arguments.toInt32(context.evaluate((Value) args.get(0))
                .getNumber())
                ^ Arguments.toInt32(context.evaluate((Value) args.get(1)).getNumber());
        return new NumberValue(resultValue);
      default:
        // Reached for any operator these cases do not handle.
        return super.unsupportedFunction(name);
    }
  }
}
