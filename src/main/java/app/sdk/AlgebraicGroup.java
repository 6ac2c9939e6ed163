package app.sdk;

/** The base of group elements such as FiniteGroupElement. */
public interface AlgebraicGroup {
}
