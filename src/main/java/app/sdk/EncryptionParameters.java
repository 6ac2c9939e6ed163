/*
 * Represents an ASN.1 parameter sequence of a nonce, a tag length, an optional key size and an
 * optional algorithm identifier. Encoding goes through toASN1Primitive and decoding through
 * getInstance. An absent algorithm stands for DEFAULT_ALGORITHM: the encoder drops an algorithm
 * equal to it, and getAlgorithm returns it when none is stored, so the default is never written
 * out.
 */
package app.sdk;

import java.math.BigInteger;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import java.util.Enumeration;

public class EncryptionParameters extends org.bouncycastle.asn1.ASN1Object {
  private static final AlgorithmIdentifier DEFAULT_ALGORITHM =
      new AlgorithmIdentifier(PkcsOids.rsaDataArc7, org.bouncycastle.asn1.DERNull.INSTANCE);

  private final org.bouncycastle.asn1.ASN1OctetString nonce;
  private final org.bouncycastle.asn1.ASN1Integer tagLength;
  private final org.bouncycastle.asn1.ASN1Integer keySize;
  private final AlgorithmIdentifier algorithm;

  public EncryptionParameters(byte[] nonce, int tagLength) {
    this(nonce, tagLength, 0);
  }

  public EncryptionParameters(byte[] nonce, int tagLength, int keySize) {
    this(nonce, tagLength, keySize, null);
  }

  public EncryptionParameters(byte[] nonce, int tagLength, int keySize, AlgorithmIdentifier algorithm) {
    // The nonce array is cloned so later changes to the caller's array do not alter the stored
    // value; a keySize of zero or below leaves the field absent.
    this.nonce = new org.bouncycastle.asn1.DEROctetString(org.bouncycastle.util.Arrays.clone(nonce));
    this.tagLength = new org.bouncycastle.asn1.ASN1Integer(tagLength);
    this.keySize = keySize > 0 ? new org.bouncycastle.asn1.ASN1Integer(keySize) : null;
    this.algorithm = algorithm;
  }

  private EncryptionParameters(org.bouncycastle.asn1.ASN1Sequence seq) {
    Enumeration<?> e = seq.getObjects();
    nonce = (org.bouncycastle.asn1.ASN1OctetString) e.nextElement();
    tagLength = (org.bouncycastle.asn1.ASN1Integer) e.nextElement();
    Object temp = null;
    if (e.hasMoreElements()) {
      temp = e.nextElement();
      // The third element counts as a key size only if it is an integer; otherwise it is taken as
      // the algorithm, so a sequence of nonce, 12 and an algorithm identifier yields no key size.
      if (temp instanceof org.bouncycastle.asn1.ASN1Integer) {
        keySize = org.bouncycastle.asn1.ASN1Integer.getInstance(temp);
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
      algorithm = AlgorithmIdentifier.getInstance(temp);
    } else {
      algorithm = null;
    }
  }

  public static EncryptionParameters getInstance(Object obj) {
    // Existing instances are returned as is, null gives null, and anything else is parsed as a
    // sequence.
    if (obj instanceof EncryptionParameters) {
      return (EncryptionParameters) obj;
    } else if (obj != null) {
      return new EncryptionParameters(org.bouncycastle.asn1.ASN1Sequence.getInstance(obj));
    }

    return null;
  }

  public AlgorithmIdentifier getAlgorithm() {
    return algorithm != null ? algorithm : DEFAULT_ALGORITHM;
  }

  public byte[] getNonce() {
    return nonce.getOctets();
  }

  public BigInteger getTagLength() {
    return tagLength.getValue();
  }

  public boolean isDefaultAlgorithm() {
    return algorithm == null || algorithm.equals(DEFAULT_ALGORITHM);
  }

  @Override
  public org.bouncycastle.asn1.ASN1Primitive toASN1Primitive() {
    org.bouncycastle.asn1.ASN1EncodableVector v = new org.bouncycastle.asn1.ASN1EncodableVector(4);

    v.add(nonce);
    v.add(tagLength);
    if (keySize != null) {
      v.add(keySize);
    }

    if (algorithm != null && !algorithm.equals(DEFAULT_ALGORITHM)) {
      v.add(algorithm);
    }

    return new org.bouncycastle.asn1.DERSequence(v);
  }

  public BigInteger getKeySize() {
    if (keySize != null) {
      return keySize.getValue();
    }
    return null;
  }
}
