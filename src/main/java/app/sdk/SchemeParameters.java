/*
 * Holds three algorithm identifiers, for hash, mask generation and a p-source, each with a
 * default. It converts them to and from an ASN.1 sequence of explicitly tagged elements. The
 * static block builds the defaults. The no-arg and sequence constructors start from those
 * defaults, and the sequence constructor overwrites only the fields whose tags are present.
 * toASN1Primitive leaves out any field equal to its default, so a default instance encodes as an
 * empty sequence and parses back to the same values.
 */
package app.sdk;

import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

public class SchemeParameters extends org.bouncycastle.asn1.ASN1Object {
    public static final AlgorithmIdentifier DEFAULT_DIGEST_ALGORITHM;
    public static final AlgorithmIdentifier DEFAULT_MASK_GEN_ALGORITHM;
    public static final AlgorithmIdentifier DEFAULT_P_SOURCE_ALGORITHM;
    private AlgorithmIdentifier hashAlgorithm;
    private AlgorithmIdentifier maskGenAlgorithm;
    private AlgorithmIdentifier pSourceAlgorithm;

    static {
        DEFAULT_DIGEST_ALGORITHM = new AlgorithmIdentifier(org.bouncycastle.asn1.x509.X509ObjectIdentifiers.id_SHA1, org.bouncycastle.asn1.DERNull.INSTANCE);
        // The mask-generation default wraps the digest default, so DEFAULT_DIGEST_ALGORITHM must
        // be assigned first.
        DEFAULT_MASK_GEN_ALGORITHM = new AlgorithmIdentifier(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_mgf1, SchemeParameters.DEFAULT_DIGEST_ALGORITHM);
        DEFAULT_P_SOURCE_ALGORITHM = new AlgorithmIdentifier(org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers.id_pSpecified, new org.bouncycastle.asn1.DEROctetString(new byte[0]));
    }

    public SchemeParameters() {
        this.hashAlgorithm = SchemeParameters.DEFAULT_DIGEST_ALGORITHM;
        this.maskGenAlgorithm = SchemeParameters.DEFAULT_MASK_GEN_ALGORITHM;
        this.pSourceAlgorithm = SchemeParameters.DEFAULT_P_SOURCE_ALGORITHM;
    }

    /**
     * Stores the identifiers as given, without null checks; a null field later makes
     * toASN1Primitive throw when it calls equals.
     */
    public SchemeParameters(final AlgorithmIdentifier hashAlgorithm, final AlgorithmIdentifier maskGenAlgorithm, final AlgorithmIdentifier pSourceAlgorithm) {
        this.hashAlgorithm = hashAlgorithm;
        this.maskGenAlgorithm = maskGenAlgorithm;
        this.pSourceAlgorithm = pSourceAlgorithm;
    }

    public SchemeParameters(final org.bouncycastle.asn1.ASN1Sequence sequence) {
        this.hashAlgorithm = SchemeParameters.DEFAULT_DIGEST_ALGORITHM;
        this.maskGenAlgorithm = SchemeParameters.DEFAULT_MASK_GEN_ALGORITHM;
        this.pSourceAlgorithm = SchemeParameters.DEFAULT_P_SOURCE_ALGORITHM;
        // Every element must be a tagged object or the cast throws ClassCastException. Tags 0, 1
        // and 2 fill hash, mask gen and p-source; any other tag is rejected. A repeated tag keeps
        // its last value.
        for (int i = 0; i != sequence.size(); ++i) {
            final org.bouncycastle.asn1.ASN1TaggedObject tagged = (org.bouncycastle.asn1.ASN1TaggedObject)sequence.getObjectAt(i);
            final int tagNo = tagged.getTagNo();
            if (tagNo != 0) {
                if (tagNo != 1) {
                    if (tagNo != 2) {
                        throw new IllegalArgumentException("unknown tag");
                    }
                    this.pSourceAlgorithm = AlgorithmIdentifier.getInstance(tagged, true);
                }
                else {
                    this.maskGenAlgorithm = AlgorithmIdentifier.getInstance(tagged, true);
                }
            }
            else {
                this.hashAlgorithm = AlgorithmIdentifier.getInstance(tagged, true);
            }
        }
    }

    /**
     * Returns an existing instance unchanged, null for null, and otherwise parses the input as a
     * sequence.
     */
    public static SchemeParameters getInstance(final Object o) {
        if (o instanceof SchemeParameters) {
            return (SchemeParameters)o;
        }
        if (o != null) {
            return new SchemeParameters(org.bouncycastle.asn1.ASN1Sequence.getInstance(o));
        }
        return null;
    }

    public AlgorithmIdentifier getHashAlgorithm() {
        return this.hashAlgorithm;
    }

    public AlgorithmIdentifier getMaskGenAlgorithm() {
        return this.maskGenAlgorithm;
    }

    public AlgorithmIdentifier getPSourceAlgorithm() {
        return this.pSourceAlgorithm;
    }

    @Override
    public org.bouncycastle.asn1.ASN1Primitive toASN1Primitive() {
        final org.bouncycastle.asn1.ASN1EncodableVector vector = new org.bouncycastle.asn1.ASN1EncodableVector(3);
        // Values equal to their defaults are omitted from the encoding, so an instance with custom
        // hash only yields a one-element sequence tagged 0.
        if (!this.hashAlgorithm.equals(SchemeParameters.DEFAULT_DIGEST_ALGORITHM)) {
            vector.add(new org.bouncycastle.asn1.DERTaggedObject(true, 0, this.hashAlgorithm));
        }
        if (!this.maskGenAlgorithm.equals(SchemeParameters.DEFAULT_MASK_GEN_ALGORITHM)) {
            vector.add(new org.bouncycastle.asn1.DERTaggedObject(true, 1, this.maskGenAlgorithm));
        }
        if (!this.pSourceAlgorithm.equals(SchemeParameters.DEFAULT_P_SOURCE_ALGORITHM)) {
            vector.add(new org.bouncycastle.asn1.DERTaggedObject(true, 2, this.pSourceAlgorithm));
        }
        return new org.bouncycastle.asn1.DERSequence(vector);
    }
}
