/*
 * Encodes two byte arrays as a DER SEQUENCE made of INTEGER 0 followed by two OCTET STRINGs, in
 * constructor order.
 */
package app.sdk;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.DEROctetString;
import org.bouncycastle.asn1.DERSequence;

public class PairDerEncoder extends org.bouncycastle.asn1.ASN1Object {
  private final byte[] valueA;
  private final byte[] valueB;

  public PairDerEncoder(byte[] bytesA, byte[] bytesB) {
    // The arrays are cloned, so later changes to the caller's arrays do not alter the encoding.
    this.valueA = org.bouncycastle.util.Arrays.clone(bytesA);
    this.valueB = org.bouncycastle.util.Arrays.clone(bytesB);
  }

  @Override
  public ASN1Primitive toASN1Primitive() {
    ASN1EncodableVector vector = new ASN1EncodableVector();
    vector.add(new ASN1Integer(0L));
    vector.add(new DEROctetString(valueA));
    vector.add(new DEROctetString(valueB));
    return new DERSequence(vector);
  }
}
