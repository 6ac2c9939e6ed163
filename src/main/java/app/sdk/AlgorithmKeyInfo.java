/*
 * Models an ASN.1 two-element SEQUENCE that pairs a key-derivation function with an encryption
 * scheme. getInstance returns an existing instance as is, maps null to null, and parses anything
 * else as a sequence through the private constructor, which reads the two elements in order.
 * toASN1Primitive writes them back in that same order as a DER sequence, so decoding and encoding
 * round-trip.
 */
package app.sdk;

import java.util.Enumeration;
import org.bouncycastle.asn1.pkcs.EncryptionScheme;
import org.bouncycastle.asn1.pkcs.KeyDerivationFunc;

public class AlgorithmKeyInfo
  extends org.bouncycastle.asn1.ASN1Object
  implements PkcsOids
{
  private KeyDerivationFunc  algID;
  private EncryptionScheme   keyData;

  public AlgorithmKeyInfo(KeyDerivationFunc  algID, EncryptionScheme  keyData)
  {
    this.algID = algID;
    this.keyData = keyData;
  }

  private AlgorithmKeyInfo(
    org.bouncycastle.asn1.ASN1Sequence  seq)
  {
    Enumeration  e = seq.getObjects();

    // The first element must itself be a sequence whose first object decides how the rest is
    // parsed. Fewer than two elements make nextElement fail, and elements past the second are
    // never read.
    org.bouncycastle.asn1.ASN1Sequence  algId = org.bouncycastle.asn1.ASN1Sequence.getInstance(((org.bouncycastle.asn1.ASN1Encodable)e.nextElement()).toASN1Primitive());

      //
      // The pkcs5Arc12 identifier carries extra parameters that are parsed separately.
      //
      if (algId.getObjectAt(0).equals(pkcs5Arc12))
      {
          algID = new KeyDerivationFunc(pkcs5Arc12, EncryptionParameters.getInstance(algId.getObjectAt(1)));
      }
      else
      {
          algID = KeyDerivationFunc.getInstance(algId);
      }

    keyData = EncryptionScheme.getInstance(e.nextElement());
  }

  public static AlgorithmKeyInfo getInstance(
    Object  obj)
  {
    if (obj instanceof AlgorithmKeyInfo)
    {
      return (AlgorithmKeyInfo)obj;
    }
    else if (obj != null)
    {
      return new AlgorithmKeyInfo(org.bouncycastle.asn1.ASN1Sequence.getInstance(obj));
    }

    return null;
  }

  /**
   * Produce an ASN.1 primitive representing this object.
   * @return an org.bouncycastle.asn1.n.
   */
  @Override
  public org.bouncycastle.asn1.ASN1Primitive toASN1Primitive()
  {
    org.bouncycastle.asn1.ASN1EncodableVector  v = new org.bouncycastle.asn1.ASN1EncodableVector(2);

    v.add(algID);
    v.add(keyData);

    return new org.bouncycastle.asn1.DERSequence(v);
  }

  /**
   * Despite its name, this returns the encryption scheme stored as the second element.
   */
  public EncryptionScheme getPublicKeyInfo()
  {
    return keyData;
  }

  public KeyDerivationFunc getAlgorithm()
  {
    return algID;
  }
}
