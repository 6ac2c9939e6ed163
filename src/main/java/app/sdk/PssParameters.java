/*
 * Models a four-field ASN.1 parameter structure: a hash algorithm, a mask generation algorithm, a
 * salt length and a trailer field. Instances come from the constructors or from getInstance, which
 * parses a sequence of explicitly tagged optional fields laid over the defaults. toASN1Primitive
 * writes the reverse form and leaves out each field equal to its default, so parsing and
 * re-encoding keep the same shape.
 */
package app.sdk;

import java.math.BigInteger;

import org.bouncycastle.asn1.ASN1EncodableVector;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.ASN1TaggedObject;
import org.bouncycastle.asn1.DERSequence;
import org.bouncycastle.asn1.DERTaggedObject;

public class PssParameters extends org.bouncycastle.asn1.ASN1Object
{
    /**
     * The default hash is SHA-1 with an explicit NULL parameter; comparing against this value
     * decides whether the hash field is encoded.
     */
    public static final AlgorithmIdentifier DEFAULT_HASH_ALGORITHM = new AlgorithmIdentifier(org.bouncycastle.asn1.x509.X509ObjectIdentifiers.id_SHA1, DERNull.INSTANCE);
    /**
     * The default mask generator carries the default hash as its parameter, so setting only a
     * different hash does not change this field.
     */
    public static final AlgorithmIdentifier DEFAULT_MASK_GEN_ALGORITHM = new AlgorithmIdentifier(
        PkcsOids.pkcs1Arc8, DEFAULT_HASH_ALGORITHM);
    public static final ASN1Integer DEFAULT_SALT_LENGTH = new ASN1Integer(20L);
    public static final ASN1Integer DEFAULT_TRAILER_FIELD = new ASN1Integer(1L);

    private AlgorithmIdentifier     hashAlgorithm;
    private AlgorithmIdentifier     maskGenAlgorithm;
    private ASN1Integer                   saltLength;
    private ASN1Integer                   trailerField;


    public PssParameters()
    {
        hashAlgorithm = DEFAULT_HASH_ALGORITHM;
        maskGenAlgorithm = DEFAULT_MASK_GEN_ALGORITHM;
        saltLength = DEFAULT_SALT_LENGTH;
        trailerField = DEFAULT_TRAILER_FIELD;
    }

    public PssParameters(
        AlgorithmIdentifier hashFunc,
        AlgorithmIdentifier maskGen,
        ASN1Integer     salt,
        ASN1Integer     tailer)
    {
        this.hashAlgorithm = hashFunc;
        this.maskGenAlgorithm = maskGen;
        this.saltLength = salt;
        this.trailerField = tailer;
    }

    /**
     * Starts from all defaults, so an empty sequence yields the same values as the no-argument
     * constructor; each element then overrides one field, and with a repeated tag the later
     * element wins.
     */
    private PssParameters(ASN1Sequence seq)
    {
        hashAlgorithm = DEFAULT_HASH_ALGORITHM;
        maskGenAlgorithm = DEFAULT_MASK_GEN_ALGORITHM;
        saltLength = DEFAULT_SALT_LENGTH;
        trailerField = DEFAULT_TRAILER_FIELD;

        for (int index = 0; index != seq.size(); index++)
        {
            // Every element must be a tagged object; any other element type fails this cast with a
            // ClassCastException.
            ASN1TaggedObject  tObj = (ASN1TaggedObject)seq.getObjectAt(index);

            switch (tObj.getTagNo())
            {
            case 0:
                // The true flag reads the tag as explicit, matching the explicit tagging written
                // by toASN1Primitive.
                hashAlgorithm = AlgorithmIdentifier.getInstance(tObj, true);
                break;
            case 1:
                maskGenAlgorithm = AlgorithmIdentifier.getInstance(tObj, true);
                break;
            case 2:
                saltLength = ASN1Integer.getInstance(tObj, true);
                break;
            case 3:
                trailerField = ASN1Integer.getInstance(tObj, true);
                break;
            default:
                throw new IllegalArgumentException("unknown tag");
            }
        }
    }

    /**
     * Returns the given object as PSS parameters, parsing it as a sequence when needed.
     * @param obj the object to convert.
     * @return the parameters, or null if obj is null.
     */
    public static PssParameters getInstance(Object obj)
    {
        if (obj instanceof PssParameters)
        {
            return (PssParameters)obj;
        }
        else if (obj != null)
        {
            // Anything not already a PssParameters, such as an encoded sequence, goes through
            // ASN1Sequence.getInstance, which throws IllegalArgumentException for input it cannot
            // read as a sequence.
            return new PssParameters(ASN1Sequence.getInstance(obj));
        }

        return null;
    }

    public BigInteger getSaltLength()
    {
        return saltLength.getValue();
    }

    public BigInteger getTrailerField()
    {
        return trailerField.getValue();
    }

    @Override
    public ASN1Primitive toASN1Primitive()
    {
        ASN1EncodableVector  v = new ASN1EncodableVector(4);

        // Fields equal to their defaults are omitted; for example, a salt length of 32 with
        // everything else default encodes as a sequence holding only a [2] element, and the
        // no-argument form encodes as an empty sequence.
        if (!hashAlgorithm.equals(DEFAULT_HASH_ALGORITHM))
        {
            v.add(new DERTaggedObject(true, 0, hashAlgorithm));
        }
        if (!maskGenAlgorithm.equals(DEFAULT_MASK_GEN_ALGORITHM))
        {
            v.add(new DERTaggedObject(true, 1, maskGenAlgorithm));
        }
        if (!saltLength.equals(DEFAULT_SALT_LENGTH))
        {
            v.add(new DERTaggedObject(true, 2, saltLength));
        }
        if (!trailerField.equals(DEFAULT_TRAILER_FIELD))
        {
            v.add(new DERTaggedObject(true, 3, trailerField));
        }

        return new DERSequence(v);
    }

    public AlgorithmIdentifier getHashAlgorithm()
    {
        return hashAlgorithm;
    }

    public AlgorithmIdentifier getMaskGenAlgorithm()
    {
        return maskGenAlgorithm;
    }
}
