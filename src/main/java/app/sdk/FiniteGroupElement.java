/*
 * Extends AlgebraicGroup with an accessor for a BigInteger order.
 */
package app.sdk;

import java.math.BigInteger;

public interface FiniteGroupElement extends AlgebraicGroup {
  BigInteger getOrder();
}
