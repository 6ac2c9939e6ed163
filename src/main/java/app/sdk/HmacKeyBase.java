/*
 * Base for HMAC JWS providers on the Nimbus JOSE library. It fixes the three HMAC algorithms it
 * can name and rejects secrets shorter than 32 bytes when constructed. It maps each JWS algorithm
 * to the JCA Mac name. Subclasses pass the algorithm set they accept to BaseJWSProvider and read
 * the key through getSecret.
 */
package app.sdk;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.JWSAlgorithm;
import com.nimbusds.jose.KeyLengthException;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class HmacKeyBase extends com.nimbusds.jose.crypto.impl.BaseJWSProvider {
    public static final Set<JWSAlgorithm> SUPPORTED_ALGORITHMS;

    static {
        // Insertion order keeps HS256, HS384, HS512 in that order wherever the set is listed, such
        // as in the unsupported-algorithm message.
        Set set = new LinkedHashSet();
        set.add(JWSAlgorithm.HS256);
        set.add(JWSAlgorithm.HS384);
        set.add(JWSAlgorithm.HS512);
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(set);
    }

    private final byte[] secret;

    protected HmacKeyBase(byte[] secret, Set<JWSAlgorithm> set) throws KeyLengthException {
        super(set);
        // Length is in bytes: 32 bytes is 256 bits, so a 31-byte secret throws and a 32-byte one
        // is accepted, even for HS512.
        if (secret.length < 32) {
            throw new KeyLengthException("The secret length must be at least 256 bits");
        }
        this.secret = secret;
    }

    protected static String toJcaAlgorithm(JWSAlgorithm jwsAlgorithm) throws JOSEException {
        if (jwsAlgorithm.equals(JWSAlgorithm.HS256)) {
            return "HMACSHA256";
        }
        if (jwsAlgorithm.equals(JWSAlgorithm.HS384)) {
            return "HMACSHA384";
        }
        if (jwsAlgorithm.equals(JWSAlgorithm.HS512)) {
            return "HMACSHA512";
        }
        // Any other algorithm, such as RS256, throws with a message built from the supported set.
        throw new JOSEException(com.nimbusds.jose.crypto.impl.AlgorithmSupportMessage.unsupportedJWSAlgorithm(jwsAlgorithm, SUPPORTED_ALGORITHMS));
    }

    public byte[] getSecret() {
        return this.secret;
    }
}
