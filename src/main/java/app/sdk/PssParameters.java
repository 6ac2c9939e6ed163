package app.sdk;

import java.math.BigInteger;

import org.bouncycastle.asn1.d;
import org.bouncycastle.asn1.i;
import org.bouncycastle.asn1.n;
import org.bouncycastle.asn1.p;
import org.bouncycastle.asn1.q0;
import org.bouncycastle.asn1.s;
import org.bouncycastle.asn1.w0;
import org.bouncycastle.asn1.z0;

public class PssParameters extends Asn1Encodable
{
    public static final AlgorithmIdentifier DEFAULT_HASH_ALGORITHM = new AlgorithmIdentifier(HashOids.defaultHash, q0.a);
    public static final AlgorithmIdentifier DEFAULT_MASK_GEN_ALGORITHM = new AlgorithmIdentifier(
        PkcsOids.pkcs1Arc8, DEFAULT_HASH_ALGORITHM);
    public static final i DEFAULT_SALT_LENGTH = new i(20L);
    public static final i DEFAULT_TRAILER_FIELD = new i(1L);

    private AlgorithmIdentifier     hashAlgorithm;
    private AlgorithmIdentifier     maskGenAlgorithm;
    private i                   saltLength;
    private i                   trailerField;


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
        i     salt,
        i     tailer)
    {
        this.hashAlgorithm = hashFunc;
        this.maskGenAlgorithm = maskGen;
        this.saltLength = salt;
        this.trailerField = tailer;
    }

    private PssParameters(p seq)
    {
        hashAlgorithm = DEFAULT_HASH_ALGORITHM;
        maskGenAlgorithm = DEFAULT_MASK_GEN_ALGORITHM;
        saltLength = DEFAULT_SALT_LENGTH;
        trailerField = DEFAULT_TRAILER_FIELD;

        for (int index = 0; index != seq.size(); index++)
        {
            s  tObj = (s)seq.L(index);

            switch (tObj.M())
            {
            case 0:
                hashAlgorithm = AlgorithmIdentifier.fromTaggedObject(tObj, true);
                break;
            case 1:
                maskGenAlgorithm = AlgorithmIdentifier.fromTaggedObject(tObj, true);
                break;
            case 2:
                saltLength = i.K(tObj, true);
                break;
            case 3:
                trailerField = i.K(tObj, true);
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
            return new PssParameters(p.I(obj));
        }

        return null;
    }

    public BigInteger getSaltLength()
    {
        return saltLength.M();
    }

    public BigInteger getTrailerField()
    {
        return trailerField.M();
    }

    @Override
    public n toASN1Primitive()
    {
        d  v = new d(4);

        if (!hashAlgorithm.equals(DEFAULT_HASH_ALGORITHM))
        {
            v.a(new z0(true, 0, hashAlgorithm));
        }
        if (!maskGenAlgorithm.equals(DEFAULT_MASK_GEN_ALGORITHM))
        {
            v.a(new z0(true, 1, maskGenAlgorithm));
        }
        if (!saltLength.C(DEFAULT_SALT_LENGTH))
        {
            v.a(new z0(true, 2, saltLength));
        }
        if (!trailerField.C(DEFAULT_TRAILER_FIELD))
        {
            v.a(new z0(true, 3, trailerField));
        }

        return new w0(v);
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
