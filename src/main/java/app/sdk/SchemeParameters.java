package app.sdk;

/**
 * Holds three algorithm identifiers, each with a default. Fields equal to their default are left
 * out of the encoding.
 */
public class SchemeParameters extends AsnObject {
    public static final AlgorithmId DEFAULT_DIGEST_ALGORITHM;
    public static final AlgorithmId DEFAULT_MASK_GEN_ALGORITHM;
    public static final AlgorithmId DEFAULT_P_SOURCE_ALGORITHM;
    private AlgorithmId hashAlgorithm;
    private AlgorithmId maskGenAlgorithm;
    private AlgorithmId pSourceAlgorithm;

    static {
        DEFAULT_DIGEST_ALGORITHM = new AlgorithmId(OiwObjectIds.defaultDigest, org.bouncycastle.asn1.q0.a);
        // This default takes the default digest as its parameter, so DEFAULT_DIGEST_ALGORITHM must
        // be assigned first.
        DEFAULT_MASK_GEN_ALGORITHM = new AlgorithmId(PkcsObjectIds.maskGenFunction, SchemeParameters.DEFAULT_DIGEST_ALGORITHM);
        DEFAULT_P_SOURCE_ALGORITHM = new AlgorithmId(PkcsObjectIds.pSource, new org.bouncycastle.asn1.s0(new byte[0]));
    }

    public SchemeParameters() {
        this.hashAlgorithm = SchemeParameters.DEFAULT_DIGEST_ALGORITHM;
        this.maskGenAlgorithm = SchemeParameters.DEFAULT_MASK_GEN_ALGORITHM;
        this.pSourceAlgorithm = SchemeParameters.DEFAULT_P_SOURCE_ALGORITHM;
    }

    public SchemeParameters(final AlgorithmId hashAlgorithm, final AlgorithmId maskGenAlgorithm, final AlgorithmId pSourceAlgorithm) {
        this.hashAlgorithm = hashAlgorithm;
        this.maskGenAlgorithm = maskGenAlgorithm;
        this.pSourceAlgorithm = pSourceAlgorithm;
    }

    /**
     * Starts from the defaults and overrides only the fields whose tag appears: 0 is hash, 1 is
     * mask generation, 2 is p-source. Any other tag throws, a repeated tag keeps the last value,
     * and an empty sequence yields all defaults.
     */
    public SchemeParameters(final org.bouncycastle.asn1.p sequence) {
        this.hashAlgorithm = SchemeParameters.DEFAULT_DIGEST_ALGORITHM;
        this.maskGenAlgorithm = SchemeParameters.DEFAULT_MASK_GEN_ALGORITHM;
        this.pSourceAlgorithm = SchemeParameters.DEFAULT_P_SOURCE_ALGORITHM;
        for (int i = 0; i != sequence.size(); ++i) {
            final org.bouncycastle.asn1.s tagged = (org.bouncycastle.asn1.s)sequence.L(i);
            final int tagNo = tagged.M();
            if (tagNo != 0) {
                if (tagNo != 1) {
                    if (tagNo != 2) {
                        throw new IllegalArgumentException("unknown tag");
                    }
                    this.pSourceAlgorithm = AlgorithmId.getInstance(tagged, true);
                }
                else {
                    this.maskGenAlgorithm = AlgorithmId.getInstance(tagged, true);
                }
            }
            else {
                this.hashAlgorithm = AlgorithmId.getInstance(tagged, true);
            }
        }
    }

    /**
     * Returns an existing instance unchanged and null for null. Anything else is parsed as a
     * sequence.
     */
    public static SchemeParameters getInstance(final Object o) {
        if (o instanceof SchemeParameters) {
            return (SchemeParameters)o;
        }
        if (o != null) {
            return new SchemeParameters(org.bouncycastle.asn1.p.I(o));
        }
        return null;
    }

    public AlgorithmId getHashAlgorithm() {
        return this.hashAlgorithm;
    }

    public AlgorithmId getMaskGenAlgorithm() {
        return this.maskGenAlgorithm;
    }

    public AlgorithmId getPSourceAlgorithm() {
        return this.pSourceAlgorithm;
    }

    /**
     * Leaving out defaults lets the sequence constructor restore them, so an all-default instance
     * encodes with no elements.
     */
    @Override
    public org.bouncycastle.asn1.n toASN1Primitive() {
        final org.bouncycastle.asn1.d vector = new org.bouncycastle.asn1.d(3);
        if (!this.hashAlgorithm.equals(SchemeParameters.DEFAULT_DIGEST_ALGORITHM)) {
            vector.a(new org.bouncycastle.asn1.z0(true, 0, this.hashAlgorithm));
        }
        if (!this.maskGenAlgorithm.equals(SchemeParameters.DEFAULT_MASK_GEN_ALGORITHM)) {
            vector.a(new org.bouncycastle.asn1.z0(true, 1, this.maskGenAlgorithm));
        }
        if (!this.pSourceAlgorithm.equals(SchemeParameters.DEFAULT_P_SOURCE_ALGORITHM)) {
            vector.a(new org.bouncycastle.asn1.z0(true, 2, this.pSourceAlgorithm));
        }
        return new org.bouncycastle.asn1.w0(vector);
    }
}
