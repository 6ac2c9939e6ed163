package app.sdk;

import java.math.BigInteger;
import java.util.Enumeration;

/**
 * Encodes a sequence: nonce, tag length, an optional key size, then an optional algorithm.
 */
public class EncryptionParameters extends a0 {
  private static final nc DEFAULT_ALGORITHM =
      new nc(PkcsOids.rsaDataArc7, org.bouncycastle.asn1.q0.a);

  private final org.bouncycastle.asn1.l nonce;
  private final org.bouncycastle.asn1.i tagLength;
  private final org.bouncycastle.asn1.i keySize;
  private final nc algorithm;

  public EncryptionParameters(byte[] nonce, int tagLength) {
    this(nonce, tagLength, 0);
  }

  public EncryptionParameters(byte[] nonce, int tagLength, int keySize) {
    this(nonce, tagLength, keySize, null);
  }

  public EncryptionParameters(byte[] nonce, int tagLength, int keySize, nc algorithm) {
    this.nonce = new org.bouncycastle.asn1.s0(ArrayUtil.copy(nonce));
    this.tagLength = new org.bouncycastle.asn1.i(tagLength);
    // A key size of zero or less is left out of the encoding, and getKeySize then returns null.
    this.keySize = keySize > 0 ? new org.bouncycastle.asn1.i(keySize) : null;
    this.algorithm = algorithm;
  }

  /**
   * Elements are read in order. An integer in third place is the key size; anything else there is
   * taken as the algorithm.
   */
  private EncryptionParameters(org.bouncycastle.asn1.p seq) {
    Enumeration<?> e = seq.M();
    nonce = (org.bouncycastle.asn1.l) e.nextElement();
    tagLength = (org.bouncycastle.asn1.i) e.nextElement();
    Object temp = null;
    if (e.hasMoreElements()) {
      temp = e.nextElement();
      if (temp instanceof org.bouncycastle.asn1.i) {
        keySize = org.bouncycastle.asn1.i.I(temp);
        if (e.hasMoreElements()) {
          temp = e.nextElement();
        } else {
          temp = null;
        }
      } else {
        keySize = null;
      }
    } else {
      keySize = null;
    }
    if (temp != null) {
      algorithm = nc.y(temp);
    } else {
      algorithm = null;
    }
  }

  /**
   * Null input gives null; an existing instance is returned as is.
   */
  public static EncryptionParameters getInstance(Object obj) {
    if (obj instanceof EncryptionParameters) {
      return (EncryptionParameters) obj;
    } else if (obj != null) {
      return new EncryptionParameters(org.bouncycastle.asn1.p.I(obj));
    }

    return null;
  }

  public nc getAlgorithm() {
    return algorithm != null ? algorithm : DEFAULT_ALGORITHM;
  }

  public byte[] getNonce() {
    return nonce.L();
  }

  public BigInteger getTagLength() {
    return tagLength.M();
  }

  public boolean isDefaultAlgorithm() {
    return algorithm == null || algorithm.equals(DEFAULT_ALGORITHM);
  }

  @Override
  public org.bouncycastle.asn1.n i() {
    org.bouncycastle.asn1.d v = new org.bouncycastle.asn1.d(4);

    v.a(nonce);
    v.a(tagLength);
    if (keySize != null) {
      v.a(keySize);
    }

    // The default algorithm is never written. Decoding then leaves it null, and getAlgorithm and
    // isDefaultAlgorithm treat null as the default.
    if (algorithm != null && !algorithm.equals(DEFAULT_ALGORITHM)) {
      v.a(algorithm);
    }

    return new org.bouncycastle.asn1.w0(v);
  }

  public BigInteger getKeySize() {
    if (keySize != null) {
      return keySize.M();
    }
    return null;
  }
}
