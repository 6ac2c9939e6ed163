/*
 * Holds five untyped values fixed at construction and returns each one unchanged through its
 * getter; none is checked or copied.
 */
package app.sdk;

/** The five values of a curve, kept as given. */
public class Curve {
    private final Object a;
    private final Object b;
    private final Object e;
    private final Object c;
    private final Object f;

    /**
     * Arguments are taken in the order a, b, e, c, f: the third is e and the fourth is c, so
     * callers must follow this order and not the alphabet.
     */
    public Curve(Object a, Object b, Object e, Object c, Object f) {
        this.a = a;
        this.b = b;
        this.e = e;
        this.c = c;
        this.f = f;
    }

    public Object getA() {
        return a;
    }

    public Object getB() {
        return b;
    }

    public Object getE() {
        return e;
    }

    public Object getC() {
        return c;
    }

    public Object getF() {
        return f;
    }
}
