package app.sdk;

import java.math.BigInteger;
import java.security.SecureRandom;

public class DsaSigner
  implements FiniteGroupElement
{
  private static final BigInteger ONE = BigInteger.valueOf(1);

  private DsaKey           key;
  private SecureRandom        random;

  private static BigInteger hashToScalar(BigInteger  n, PublicKeyInfo hash)
  {
    // Keeps the low bitLength(n) - 1 bits, so the result is always below n.
    return truncate(hash.toBigInteger(), n.bitLength() - 1);
  }

  private static BigInteger randomScalar(BigInteger  n, SecureRandom  random)
  {
    return BigIntUtil.randomBits(n.bitLength() - 1, random);
  }

  private static PublicKeyInfo hashToPoint(CurveSpec  curveSpec, byte[]  truncHash)
  {
    // The bytes are reversed, so the message is read little-endian, then cut to the field size in
    // bits.
    byte[] data = ArrayUtil.reverse(truncHash);
    int h = curveSpec.getFieldSize();
    return curveSpec.fromBigInteger(truncate(new BigInteger(1, data), h));
  }

  private static BigInteger truncate(BigInteger  x, int k)
  {
    // Keeps the low k bits: 22 (10110) with k = 3 gives 6 (110).
    return x.bitLength() > k ? x.mod(DsaSigner.ONE.shiftLeft(k)) : x;
  }

  @Override
  public boolean verifySignature(byte[]  message, BigInteger  r, BigInteger  s)
  {
    // Both values must lie in 1..n-1 before any curve math.
    if (r.signum() <= 0 || s.signum() <= 0)
    {
      return false;
    }

    Curve  curve = key.getCurve();

    BigInteger n = curve.getOrder();

    if (r.compareTo(n) >= 0 || s.compareTo(n) >= 0)
    {
      return false;
    }

    CurveSpec curveSpec   = curve.getSpec();

    PublicKeyInfo hash       = hashToPoint(curveSpec, message);

    // A zero hash is replaced by one, matching generateSignature.
    if (hash.isZero())
    {
      hash = curveSpec.fromBigInteger(ONE);
    }

    CurvePoint  w = CurveMath.sumOfTwoMultiplies(curve.getBasePoint(), s, ((PublicKey2) key).getPoint(), r).normalize();

    // The point at infinity has no x coordinate to use.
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
    Curve  curve = key.getCurve();

    CurveSpec curveSpec = curve.getSpec();

    PublicKeyInfo hash = hashToPoint(curveSpec, message);

    if (hash.isZero())
    {
      hash = curveSpec.fromBigInteger(ONE);
    }

    BigInteger n     = curve.getOrder();

    BigInteger d = ((PrivateKey2) key).getScalar();

    BigInteger k;

    NonceGenerator generator = createNonceGenerator();

    while (true)
    {
      k = randomScalar(n, random);

      CurvePoint   p     = generator.multiply(curve.getBasePoint(), k).normalize();

      PublicKeyInfo r = p.getXCoord();

      // A zero x or a zero r cannot give a valid signature, so a fresh k is drawn.
      if (r.isZero() || hashToScalar(n, hash.multiply(r)).signum() == 0)
      {
        continue;
      }

      BigInteger s = hashToScalar(n, hash.multiply(r)).multiply(d).add(k).mod(n);

      // s = 0 would fail the range check in verifySignature.
      if (s.signum() == 0)
      {
        continue;
      }

      // Recomputes the same r that the checks above used.
      return new BigInteger[]{ hashToScalar(n, hash.multiply(r)), s };
    }
  }

  protected NonceGenerator createNonceGenerator()
  {
    return new SecureNonceGenerator();
  }

  @Override
  public BigInteger getOrder()
  {
    return key.getCurve().getOrder();
  }

  @Override
  public void init(boolean  forSigning, CryptoParams  param)
  {
    // Signing needs a private key and a random source, taken from DsaKeyWithRandom or else a
    // default source. Verifying needs a public key. Any other type fails the cast.
    if (forSigning)
    {
      if (param instanceof DsaKeyWithRandom)
      {
        DsaKeyWithRandom  kb = (DsaKeyWithRandom)param;

        this.random = kb.getRandom();
        this.key = (PrivateKey2) kb.getKey();
      }
      else
      {
        this.random = SecureRandomSource.getRandom();
        this.key = (PrivateKey2) param;
      }
    }
    else
    {
      this.key = (PublicKey2) param;
    }
  }
}
