/*
 * Declares ASN.1 object identifiers under the 1.2.840.113549 arc as interface constants, which
 * Java makes public, static and final. Most are built from a base identifier with branch, which
 * appends one or more dotted arcs, so each value is its base followed by the suffix. Some values
 * pass through intern, which returns the library's shared canonical instance for that value.
 * Constants are initialised in declaration order when the interface is first used, so a base must
 * appear above everything derived from it.
 */
package app.sdk;

/**
 * A class that implements this interface can use every constant by simple name; outside such a
 * class, write PkcsOids.name.
 */
public interface PkcsOids {

   /**
    * Root of the first group; each pkcs1Arc constant below adds one arc, so pkcs1Arc1 is
    * 1.2.840.113549.1.1.1 and pkcs1Arc16 is 1.2.840.113549.1.1.16.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc1 = pkcs1Oid.branch("1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc2 = pkcs1Oid.branch("2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc3 = pkcs1Oid.branch("3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc4 = pkcs1Oid.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc5 = pkcs1Oid.branch("5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc6 = pkcs1Oid.branch("6");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc7 = pkcs1Oid.branch("7");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc8 = pkcs1Oid.branch("8");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc9 = pkcs1Oid.branch("9");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc10 = pkcs1Oid.branch("10");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc11 = pkcs1Oid.branch("11");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc12 = pkcs1Oid.branch("12");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc13 = pkcs1Oid.branch("13");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc14 = pkcs1Oid.branch("14");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc15 = pkcs1Oid.branch("15");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs1Arc16 = pkcs1Oid.branch("16");

   /**
    * A separate base one arc over from pkcs1Oid; digestArc1 below is 1.2.840.113549.1.3.1.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier digestOid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier digestArc1 = digestOid.branch("1");

   /**
    * The pkcs5Arc constants are declared out of numeric order, with 4 before 3 and 13 before 12.
    * Each depends only on pkcs5Oid, so their relative order has no effect on their values.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc1 = pkcs5Oid.branch("1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc4 = pkcs5Oid.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc3 = pkcs5Oid.branch("3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc6 = pkcs5Oid.branch("6");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc10 = pkcs5Oid.branch("10");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc11 = pkcs5Oid.branch("11");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc13 = pkcs5Oid.branch("13");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs5Arc12 = pkcs5Oid.branch("12");

   /**
    * This base sits directly under 1.2.840.113549 rather than under its .1 arc, so
    * encryptionAlgArc7 is 1.2.840.113549.3.7.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier encryptionAlgOid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier encryptionAlgArc7 = encryptionAlgOid.branch("7");

   org.bouncycastle.asn1.ASN1ObjectIdentifier encryptionAlgArc2 = encryptionAlgOid.branch("2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier encryptionAlgArc4 = encryptionAlgOid.branch("4");

   /**
    * rsaDataArc2 to rsaDataArc5 keep their own instances, while rsaDataArc7 onward are interned.
    * Both kinds compare equal by value through equals; the interned ones are the shared pool
    * copies.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataOid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc2 = rsaDataOid.branch("2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc4 = rsaDataOid.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc5 = rsaDataOid.branch("5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc7 = rsaDataOid.branch("7").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc8 = rsaDataOid.branch("8").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc9 = rsaDataOid.branch("9").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc10 = rsaDataOid.branch("10").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc11 = rsaDataOid.branch("11").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc12 = rsaDataOid.branch("12").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier rsaDataArc13 = rsaDataOid.branch("13").intern();

   /**
    * The pkcs7 group spells out each full identifier instead of branching from pkcs7Oid; pkcs7Arc1
    * holds the value that branching pkcs7Oid with "1" would give.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs7Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.7").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs7Arc1 = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.7.1").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs7Arc2 = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.7.2").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs7Arc3 = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.7.3").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs7Arc4 = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.7.4").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs7Arc5 = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.7.5").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs7Arc6 = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.7.6").intern();

   /**
    * This base is not interned. Its children are interned, except the 22.1, 22, 23 and 15.x
    * constants below.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc1 = pkcs9Oid.branch("1").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc2 = pkcs9Oid.branch("2").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc3 = pkcs9Oid.branch("3").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc4 = pkcs9Oid.branch("4").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc5 = pkcs9Oid.branch("5").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc6 = pkcs9Oid.branch("6").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc7 = pkcs9Oid.branch("7").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc8 = pkcs9Oid.branch("8").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc9 = pkcs9Oid.branch("9").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc13 = pkcs9Oid.branch("13").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc14 = pkcs9Oid.branch("14").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc15 = pkcs9Oid.branch("15").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc16 = pkcs9Oid.branch("16").intern();

   /**
    * branch accepts several arcs at once: "16.2.46" yields 1.2.840.113549.1.9.16.2.46, the same
    * value that smime2Oid would give when branched with "46".
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc16Arc2Arc46 = pkcs9Oid.branch("16.2.46").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc20 = pkcs9Oid.branch("20").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc21 = pkcs9Oid.branch("21").intern();

   /**
    * This constant and pkcs9Arc22Arc1Alt below both hold 1.2.840.113549.1.9.22.1. This one is
    * built in a single multi-arc step and is not interned, while the other branches from
    * pkcs9Arc22 and is interned, so they are equal by equals but need not be the same object.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc22Arc1 = pkcs9Oid.branch("22.1");

   /**
    * pkcs9Arc22 must stay above pkcs9Arc22Arc1Alt and pkcs9Arc22Arc2, which branch from it;
    * referring by simple name to a field declared later is a compile error in an initializer.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc22 = pkcs9Oid.branch("22");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc22Arc1Alt = pkcs9Arc22.branch("1").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc22Arc2 = pkcs9Arc22.branch("2").intern();

   /**
    * Same ordering rule as pkcs9Arc22: pkcs9Arc23Arc1 branches from this constant to give
    * 1.2.840.113549.1.9.23.1.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc23 = pkcs9Oid.branch("23");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc23Arc1 = pkcs9Arc23.branch("1").intern();

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc52 = pkcs9Oid.branch("52").intern();

   /**
    * Two-arc children of arc 15, built directly from pkcs9Oid, so pkcs9Arc15Arc1 is
    * 1.2.840.113549.1.9.15.1; unlike pkcs9Arc15, these are not interned.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc15Arc1 = pkcs9Oid.branch("15.1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc15Arc2 = pkcs9Oid.branch("15.2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs9Arc15Arc3 = pkcs9Oid.branch("15.3");

   /**
    * smimeOid is a full literal equal in value to pkcs9Arc16 branched with "1". Its children add
    * one arc each, so smimeArc23 is 1.2.840.113549.1.9.16.1.23.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeOid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeArc2 = smimeOid.branch("2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeArc4 = smimeOid.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeArc9 = smimeOid.branch("9");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeArc23 = smimeOid.branch("23");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeArc31 = smimeOid.branch("31");

   /**
    * smimeAlgArc3 branches from the interned pkcs9Arc16 to give 1.2.840.113549.1.9.16.3. It is the
    * base for the six constants after it, so smimeAlgArc14 is 1.2.840.113549.1.9.16.3.14.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc3 = pkcs9Arc16.branch("3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc3Arc9 = smimeAlgArc3.branch("9");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc14 = smimeAlgArc3.branch("14");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc17 = smimeAlgArc3.branch("17");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc18 = smimeAlgArc3.branch("18");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc28 = smimeAlgArc3.branch("28");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc29 = smimeAlgArc3.branch("29");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smimeAlgArc30 = smimeAlgArc3.branch("30");

   /**
    * Like smimeOid, smime6Oid and smime2Oid are full literals under 1.2.840.113549.1.9.16;
    * smime6Arc4 is 1.2.840.113549.1.9.16.6.4.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier smime6Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.6");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime6Arc1 = smime6Oid.branch("1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime6Arc2 = smime6Oid.branch("2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime6Arc3 = smime6Oid.branch("3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime6Arc4 = smime6Oid.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime6Arc5 = smime6Oid.branch("5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime6Arc6 = smime6Oid.branch("6");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc1 = smime2Oid.branch("1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc4 = smime2Oid.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc5 = smime2Oid.branch("5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc10 = smime2Oid.branch("10");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc11 = smime2Oid.branch("11");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc12 = smime2Oid.branch("12");

   /**
    * The arcs in this run are not sorted (47 sits between 12 and 7, and 54 comes before 43 and
    * 40); each depends only on smime2Oid.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc47 = smime2Oid.branch("47");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc7 = smime2Oid.branch("7");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc14 = smime2Oid.branch("14");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc15 = smime2Oid.branch("15");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc16 = smime2Oid.branch("16");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc17 = smime2Oid.branch("17");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc18 = smime2Oid.branch("18");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc19 = smime2Oid.branch("19");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc20 = smime2Oid.branch("20");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc21 = smime2Oid.branch("21");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc22 = smime2Oid.branch("22");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc23 = smime2Oid.branch("23");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc24 = smime2Oid.branch("24");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc25 = smime2Oid.branch("25");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc26 = smime2Oid.branch("26");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc27 = smime2Oid.branch("27");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc37 = smime2Oid.branch("37");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc38 = smime2Oid.branch("38");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc54 = smime2Oid.branch("54");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc43 = smime2Oid.branch("43");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc40 = smime2Oid.branch("40");

   /**
    * These four aliases copy the reference, not the value, so smime2Arc15Alias == smime2Arc15 is
    * true; they must stay below the fields they name.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc15Alias = smime2Arc15;

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc16Alias = smime2Arc16;

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc17Alias = smime2Arc17;

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime2Arc19Alias = smime2Arc19;

   /**
    * Full literals under arc 5 of 1.2.840.113549.1.9.16; no base constant for that arc is declared
    * here.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier smime5Arc1Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.5.1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime5Arc2Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.5.2");

   /**
    * pkcs12Arc10Arc1 adds two arcs at once to reach 1.2.840.113549.1.12.10.1. The six constants
    * after it extend that value, so pkcs12Arc10Arc1Arc6 is 1.2.840.113549.1.12.10.1.6.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.12");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc10Arc1 = pkcs12Oid.branch("10.1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc10Arc1Arc1 = pkcs12Arc10Arc1.branch("1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc10Arc1Arc2 = pkcs12Arc10Arc1.branch("2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc10Arc1Arc3 = pkcs12Arc10Arc1.branch("3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc10Arc1Arc4 = pkcs12Arc10Arc1.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc10Arc1Arc5 = pkcs12Arc10Arc1.branch("5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc10Arc1Arc6 = pkcs12Arc10Arc1.branch("6");

   /**
    * Second subtree of pkcs12Oid: pkcs12Arc1 is 1.2.840.113549.1.12.1 and pkcs12Arc1Arc3 is
    * 1.2.840.113549.1.12.1.3.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1 = pkcs12Oid.branch("1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1Arc1 = pkcs12Arc1.branch("1");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1Arc2 = pkcs12Arc1.branch("2");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1Arc3 = pkcs12Arc1.branch("3");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1Arc4 = pkcs12Arc1.branch("4");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1Arc5 = pkcs12Arc1.branch("5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1Arc6 = pkcs12Arc1.branch("6");

   /**
    * Holds the same value as pkcs12Arc1Arc6, 1.2.840.113549.1.12.1.6, but comes from a separate
    * branch call, so the two are equal by equals without being guaranteed to be the same object.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier pkcs12Arc1Arc6Alt = pkcs12Arc1.branch("6");

   /**
    * These four literals fall under the same 1.2.840.113549.1.9.16.3 arc as smimeAlgArc3.
    * smime16Arc3Arc6Oid equals smimeAlgArc3 branched with "6" by value, yet the two are separate
    * objects.
    */
   org.bouncycastle.asn1.ASN1ObjectIdentifier smime16Arc3Arc6Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.3.6");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime16Arc3Arc7Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.3.7");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime16Arc3Arc5Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.3.5");

   org.bouncycastle.asn1.ASN1ObjectIdentifier smime16Arc3Arc10Oid = new org.bouncycastle.asn1.ASN1ObjectIdentifier("1.2.840.113549.1.9.16.3.10");
}
