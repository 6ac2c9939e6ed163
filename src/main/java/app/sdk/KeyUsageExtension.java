/*
 * Wraps an ASN.1 bit string of key usage flags. getInstance returns an existing wrapper unchanged,
 * wraps any other non-null object after ASN1BitString.getInstance converts it, and returns null
 * for null.
 */
package app.sdk;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Primitive;

public class KeyUsageExtension extends org.bouncycastle.asn1.ASN1Object
{
   private ASN1BitString bits;

   private KeyUsageExtension(
       ASN1BitString bits)
   {
       this.bits = bits;
   }

   public static KeyUsageExtension getInstance(
       Object obj)
   {
       if (obj instanceof KeyUsageExtension)
       {
           return (KeyUsageExtension)obj;
       }

       if (obj != null)
       {
           return new KeyUsageExtension(ASN1BitString.getInstance(obj));
       }

       return null;
   }

   @Override
   public ASN1Primitive toASN1Primitive()
   {
       return bits;
   }

   /**
    * Shows the usage bits as hex, with the second byte (if any) as the high byte.
    */
   @Override
   public String toString()
   {
       byte[] data = bits.getBytes();

       if (data.length == 1)
       {
           return "KeyUsage: 0x" + Integer.toHexString(data[0] & 0xff);
       }

       // Masking with 0xff stops a byte like 0x86 from sign-extending, so bytes {0x86, 0x01} give
       // 0x186. Bytes past the second are left out.
       return "KeyUsage: 0x" + Integer.toHexString((data[1] & 0xff) << 8 | (data[0] & 0xff));
   }
}
