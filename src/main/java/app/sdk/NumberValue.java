package app.sdk;

import java.math.BigDecimal;

/**
 * A script number (a double). Whole numbers print without a fraction: 3.0 prints "3".
 */
public class NumberValue extends ScriptObject implements Value {

    private final double value;

    public NumberValue(double value) {
        this.value = value;
    }

    @Override
    public Double getValue() {
        return value;
    }

    @Override
    public String toString() {
        if (value == Math.rint(value) && Math.abs(value) < 1e21) {
            return new BigDecimal(value).toPlainString();
        }
        return Double.toString(value);
    }
}
