/*
 * Implements an elliptic-curve signature scheme on BouncyCastle's DSAExt interface. init must run
 * first, because every other method reads the key it stores. Signing and verifying both turn the
 * message into a field element with hashToPoint, multiply it by a point's x-coordinate, and reduce
 * the product with hashToScalar. The r that generateSignature returns is therefore the value
 * verifySignature recomputes from s·G + r·Q.
 */
package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DsaSigner
  implements org.bouncycastle.crypto.DSAExt
{
  private static final BigInteger ONE = BigInteger.valueOf(1);

  private org.bouncycastle.crypto.params.ECKeyParameters           key;
  private SecureRandom        random;

  /**
   * Reduces a field element to a scalar of at most bitLength(n) - 1 bits; for a 256-bit n, the
   * result has at most 255 bits.
   */
  private static BigInteger hashToScalar(BigInteger  n, org.bouncycastle.math.ec.ECFieldElement hash)
  {
    return truncate(hash.toBigInteger(), n.bitLength() - 1);
  }

  /**
   * The value has bitLength(n) - 1 bits, and n is at least 2^(bitLength(n) - 1), so k always lies
   * below n.
   */
  private static BigInteger randomScalar(BigInteger  n, SecureRandom  random)
  {
    return org.bouncycastle.util.BigIntegers.createRandomBigInteger(n.bitLength() - 1, random);
  }

  /**
   * Reads the message bytes in reverse order as an unsigned integer, then keeps the low field-size
   * bits. For example, {0x01, 0x02} becomes 0x0201 = 513.
   */
  private static org.bouncycastle.math.ec.ECFieldElement hashToPoint(org.bouncycastle.math.ec.ECCurve  curveSpec, byte[]  truncHash)
  {
    byte[] data = org.bouncycastle.util.Arrays.reverse(truncHash);
    int h = curveSpec.getFieldSize();
    return curveSpec.fromBigInteger(truncate(new BigInteger(1, data), h));
  }

  /**
   * Keeps the low k bits when x is longer than k bits: x = 22 (10110) with k = 3 gives 22 mod 8 =
   * 6.
   */
  private static BigInteger truncate(BigInteger  x, int k)
  {
    return x.bitLength() > k ? x.mod(DsaSigner.ONE.shiftLeft(k)) : x;
  }

  @Override
  public boolean verifySignature(byte[]  message, BigInteger  r, BigInteger  s)
  {
    // Both halves must lie in 1..n-1; anything else is rejected before any curve arithmetic.
    if (r.signum() <= 0 || s.signum() <= 0)
    {
      return false;
    }

    org.bouncycastle.crypto.params.ECDomainParameters  curve = key.getParameters();

    BigInteger n = curve.getN();

    if (r.compareTo(n) >= 0 || s.compareTo(n) >= 0)
    {
      return false;
    }

    org.bouncycastle.math.ec.ECCurve curveSpec   = curve.getCurve();

    org.bouncycastle.math.ec.ECFieldElement hash       = hashToPoint(curveSpec, message);

    // Replaces a zero hash with one, as generateSignature also does, so both sides multiply the
    // same field element.
    if (hash.isZero())
    {
      hash = curveSpec.fromBigInteger(ONE);
    }

    org.bouncycastle.math.ec.ECPoint  w = org.bouncycastle.math.ec.ECAlgorithms.sumOfTwoMultiplies(curve.getG(), s, ((org.bouncycastle.crypto.params.ECPublicKeyParameters) key).getQ(), r).normalize();

    // The point at infinity has no x-coordinate to combine with the hash.
    if (w.isInfinity())
    {
      return false;
    }

    hash = hash.multiply(w.getXCoord());

    BigInteger h = hashToScalar(n, hash);

    return (h.compareTo(r) == 0);
  }

  @Override
  public BigInteger[] generateSignature(byte[]  message)
  {
    org.bouncycastle.crypto.params.ECDomainParameters  curve = key.getParameters();

    org.bouncycastle.math.ec.ECCurve curveSpec = curve.getCurve();

    org.bouncycastle.math.ec.ECFieldElement hash = hashToPoint(curveSpec, message);

    if (hash.isZero())
    {
      hash = curveSpec.fromBigInteger(ONE);
    }

    BigInteger n     = curve.getN();

    BigInteger d = ((org.bouncycastle.crypto.params.ECPrivateKeyParameters) key).getD();

    BigInteger k;

    org.bouncycastle.math.ec.ECMultiplier generator = createNonceGenerator();

    while (true)
    {
      k = randomScalar(n, random);

      org.bouncycastle.math.ec.ECPoint   p     = generator.multiply(curve.getG(), k).normalize();

      org.bouncycastle.math.ec.ECFieldElement r = p.getXCoord();

      // Draws a fresh k when the x-coordinate or the derived r would be zero, since
      // verifySignature rejects a zero r.
      if (r.isZero() || hashToScalar(n, hash.multiply(r)).signum() == 0)
      {
        continue;
      }

      BigInteger s = hashToScalar(n, hash.multiply(r)).multiply(d).add(k).mod(n);

      if (s.signum() == 0)
      {
        continue;
      }

      return new BigInteger[]{ hashToScalar(n, hash.multiply(r)), s };
    }
  }

  /**
   * Subclasses may override this to change how k·G is computed.
   */
  protected org.bouncycastle.math.ec.ECMultiplier createNonceGenerator()
  {
    return new org.bouncycastle.math.ec.FixedPointCombMultiplier();
  }

  @Override
  public BigInteger getOrder()
  {
    return key.getParameters().getN();
  }

  @Override
  public void init(boolean  forSigning, org.bouncycastle.crypto.CipherParameters  param)
  {
    // A ParametersWithRandom supplies both the private key and the random source. A bare private
    // key uses the default SecureRandom from CryptoServicesRegistrar. Any other parameter type
    // fails on the cast.
    if (forSigning)
    {
      if (param instanceof org.bouncycastle.crypto.params.ParametersWithRandom)
      {
        org.bouncycastle.crypto.params.ParametersWithRandom  kb = (org.bouncycastle.crypto.params.ParametersWithRandom)param;

        this.random = kb.getRandom();
        this.key = (org.bouncycastle.crypto.params.ECPrivateKeyParameters) kb.getParameters();
      }
      else
      {
        this.random = org.bouncycastle.crypto.CryptoServicesRegistrar.getSecureRandom();
        this.key = (org.bouncycastle.crypto.params.ECPrivateKeyParameters) param;
      }
    }
    else
    {
      this.key = (org.bouncycastle.crypto.params.ECPublicKeyParameters) param;
    }
  }
}
