/*
 * A NumberValue subtype that adds nothing; getValue and printing are inherited.
 */
package app.sdk;

public final class NumberObject extends NumberValue {

    public NumberObject(double value) {
        super(value);
    }
}
