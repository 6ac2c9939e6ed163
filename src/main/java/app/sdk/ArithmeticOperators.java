/*
 * Evaluates arithmetic operators for an expression interpreter. The constructor registers ten
 * supported operations in the inherited operators list. call parses the operation name, checks the
 * argument count, evaluates each argument through the EvalContext and combines the results. Binary
 * operations evaluate the left argument before the right. Names that parse to an operation outside
 * these cases go to handleUnsupported in FunctionTable.
 */
package app.sdk;

import java.util.List;

public final class ArithmeticOperators extends FunctionTable {
  protected ArithmeticOperators() {
    this.operators.add(Operation.ADD);
    this.operators.add(Operation.DIVIDE);
    this.operators.add(Operation.MODULUS);
    this.operators.add(Operation.MULTIPLY);
    this.operators.add(Operation.NEGATE);
    this.operators.add(Operation.POST_DECREMENT);
    this.operators.add(Operation.POST_INCREMENT);
    this.operators.add(Operation.PRE_DECREMENT);
    this.operators.add(Operation.PRE_INCREMENT);
    this.operators.add(Operation.SUBTRACT);
  }

  @Override
  public final Value call(String operation, EvalContext ctx, List arguments) {
    switch (Arguments.parseOperation(operation)) {
      case ADD: {
        Arguments.checkCount(Operation.ADD.name(), 2, arguments);
        Value left = ctx.evaluate((Value) arguments.get(0));
        Value right = ctx.evaluate((Value) arguments.get(1));
        Value result;
        // Any string or object operand turns ADD into concatenation of both text forms; only when
        // neither side is one does it add numbers, so 2 and 3 give 5.
        if (left instanceof StringValue
            || left instanceof ObjectValue
            || right instanceof StringValue
            || right instanceof ObjectValue) {
          result = new StringValue(
              String.valueOf(left.toText()).concat(String.valueOf(right.toText())));
        } else {
          result = new NumberValue(left.toNumber() + right.toNumber());
        }

        return result;
      }
      case SUBTRACT: {
        Arguments.checkCount(Operation.SUBTRACT.name(), 2, arguments);
        Value minuend = ctx.evaluate((Value) arguments.get(0));
        // Subtraction is done by adding the negated second operand; for 7 and 2 that is 7 + (-2) =
        // 5.
        Value negated = new NumberValue(-ctx.evaluate((Value) arguments.get(1)).toNumber());
        return new NumberValue(minuend.toNumber() + negated.toNumber());
      }
      case MULTIPLY:
        Arguments.checkCount(Operation.MULTIPLY.name(), 2, arguments);
        return new NumberValue(ctx.evaluate((Value) arguments.get(0)).toNumber()
            * ctx.evaluate((Value) arguments.get(1)).toNumber());
      case DIVIDE:
        Arguments.checkCount(Operation.DIVIDE.name(), 2, arguments);
        return new NumberValue(ctx.evaluate((Value) arguments.get(0)).toNumber()
            / ctx.evaluate((Value) arguments.get(1)).toNumber());
      case MODULUS:
        Arguments.checkCount(Operation.MODULUS.name(), 2, arguments);
        return new NumberValue(ctx.evaluate((Value) arguments.get(0)).toNumber()
            % ctx.evaluate((Value) arguments.get(1)).toNumber());
      case POST_DECREMENT:
      case POST_INCREMENT: {
        // Evaluates both operands and yields the first one.
        Arguments.checkCount(operation, 2, arguments);
        Value value = ctx.evaluate((Value) arguments.get(0));
        // The second argument's result is discarded, and the first is evaluated beforehand, so the
        // returned value is taken before the second evaluation runs.
        ctx.evaluate((Value) arguments.get(1));
        return value;
      }
      case PRE_DECREMENT:
      case PRE_INCREMENT:
        // Prefix forms take exactly one argument and return its evaluated value directly.
        Arguments.checkCount(operation, 1, arguments);
        return ctx.evaluate((Value) arguments.get(0));
      case NEGATE:
        Arguments.checkCount(Operation.NEGATE.name(), 1, arguments);
        return new NumberValue(-ctx.evaluate((Value) arguments.get(0)).toNumber());
      default:
        return super.handleUnsupported(operation);
    }
  }
}
