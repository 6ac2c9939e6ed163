package app.sdk;

import com.nimbusds.jose.JOSEException;
import com.nimbusds.jose.KeyLengthException;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public abstract class HmacKeyBase extends JwkKeyBase {
    public static final Set<JwsAlgorithm> SUPPORTED_ALGORITHMS;

    static {
        Set set = new LinkedHashSet();
        set.add(JwsAlgorithm.HS256);
        set.add(JwsAlgorithm.HS384);
        set.add(JwsAlgorithm.HS512);
        SUPPORTED_ALGORITHMS = Collections.unmodifiableSet(set);
    }

    private final byte[] secret;

    protected HmacKeyBase(byte[] secret, Set<JwsAlgorithm> set) throws KeyLengthException {
        super(set);
        if (secret.length < 32) {
            throw new KeyLengthException("The secret length must be at least 256 bits");
        }
        this.secret = secret;
    }

    protected static String toJcaAlgorithm(JwsAlgorithm jwsAlgorithm) throws JOSEException {
        if (jwsAlgorithm.equals(JwsAlgorithm.HS256)) {
            return "HMACSHA256";
        }
        if (jwsAlgorithm.equals(JwsAlgorithm.HS384)) {
            return "HMACSHA384";
        }
        if (jwsAlgorithm.equals(JwsAlgorithm.HS512)) {
            return "HMACSHA512";
        }
        throw new JOSEException(MessageFormat.unsupportedAlgorithm(jwsAlgorithm, SUPPORTED_ALGORITHMS));
    }

    public byte[] getSecret() {
        return this.secret;
    }
}
