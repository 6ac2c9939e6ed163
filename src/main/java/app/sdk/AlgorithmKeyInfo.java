package app.sdk;

import java.util.Enumeration;

public class AlgorithmKeyInfo
  extends Asn1Encodable
  implements PkcsOids
{
  private AlgorithmIdentifierValue  algID;
  private PublicKeyBits   keyData;

  public AlgorithmKeyInfo(AlgorithmIdentifierValue  algID, PublicKeyBits  keyData)
  {
    this.algID = algID;
    this.keyData = keyData;
  }

  /**
   * Reads the algorithm identifier, then the key data. toAsn1Primitive writes them in the same
   * order.
   */
  private AlgorithmKeyInfo(
    org.bouncycastle.asn1.p  seq)
  {
    Enumeration  e = seq.M();

    org.bouncycastle.asn1.p  algId = org.bouncycastle.asn1.p.I(((Asn1Convertible)e.nextElement()).toAsn1Primitive());

      //
      // The pkcs5Arc12 identifier carries extra parameters that are parsed separately.
      //
      if (algId.L(0).equals(pkcs5Arc12))
      {
          algID = new AlgorithmIdentifierValue(pkcs5Arc12, EncryptionParameters.getInstance(algId.L(1)));
      }
      else
      {
          algID = AlgorithmIdentifierValue.getInstance(algId);
      }

    keyData = PublicKeyBits.getInstance(e.nextElement());
  }

  /**
   * Returns an existing instance as is, null for null, and parses anything else.
   */
  public static AlgorithmKeyInfo getInstance(
    Object  obj)
  {
    if (obj instanceof AlgorithmKeyInfo)
    {
      return (AlgorithmKeyInfo)obj;
    }
    else if (obj != null)
    {
      return new AlgorithmKeyInfo(org.bouncycastle.asn1.p.I(obj));
    }

    return null;
  }

  /**
   * Produce an ASN.1 primitive representing this object.
   * @return an org.bouncycastle.asn1.n.
   */
  @Override
  public org.bouncycastle.asn1.n toAsn1Primitive()
  {
    // The order must match the parsing constructor: algorithm first, key data second.
    org.bouncycastle.asn1.d  v = new org.bouncycastle.asn1.d(2);

    v.a(algID);
    v.a(keyData);

    return new org.bouncycastle.asn1.w0(v);
  }

  public PublicKeyBits getPublicKeyInfo()
  {
    return keyData;
  }

  public AlgorithmIdentifierValue getAlgorithm()
  {
    return algID;
  }
}
