/*
 * Checks RSA-signed JWS objects against one RSA public key. verify first rejects headers whose
 * critical parameters are not in the deferred set. It then builds a JCA Signature for the header's
 * algorithm using the provider from the JCA context. Finally it feeds in the signed content and
 * checks the decoded signature.
 */
package app.sdk;

import com.nimbusds.jose.JOSEException;

import java.security.InvalidKeyException;
import java.security.Signature;
import java.security.SignatureException;
import java.security.interfaces.RSAPublicKey;
import java.util.Set;

public class RsaJwtVerifier extends com.nimbusds.jose.crypto.impl.RSASSAProvider implements com.nimbusds.jose.JWSVerifier {

    /**
     * Holds the critical header names the caller handles itself; a header that lists any other
     * critical name makes verify return false.
     */
    private final com.nimbusds.jose.crypto.impl.CriticalHeaderParamsDeferral algorithmChecker = new com.nimbusds.jose.crypto.impl.CriticalHeaderParamsDeferral();
    private final RSAPublicKey publicKey;

    public RsaJwtVerifier(final RSAPublicKey publicKey) {
        // Uses no deferred critical headers.
        this(publicKey, null);
    }

    @Override
    public boolean verify(final com.nimbusds.jose.JWSHeader header, final byte[] signedContent, final com.nimbusds.jose.util.Base64URL signature) throws JOSEException {
        if (!algorithmChecker.headerPasses(header)) {
            return false;
        }

        // The algorithm is taken from the header, so one verifier serves every RSA algorithm the
        // helper supports.
        final Signature verifier = com.nimbusds.jose.crypto.impl.RSASSA.getSignerAndVerifier(header.getAlgorithm(), getJCAContext().getProvider());
        try {
            verifier.initVerify(publicKey);
        } catch (final InvalidKeyException e) {
            // A key the Signature rejects is an error, not a failed verification.
            throw new JOSEException("Invalid public RSA key: " + e.getMessage(), e);
        }
        try {
            verifier.update(signedContent);
            return verifier.verify(signature.decode());
        } catch (final SignatureException e) {
            // treat exception as signatureNotVerified
            return false;
        }
    }

    /**
     * Rejects a null key here, so verify can use publicKey without checking it.
     */
    public RsaJwtVerifier(final RSAPublicKey publicKey, final Set<String> defCriticalHeaders) {
        if (publicKey == null) {
            throw new IllegalArgumentException("The public RSA key must not be null");
        }
        this.publicKey = publicKey;
        algorithmChecker.setDeferredCriticalHeaderParams(defCriticalHeaders);
    }
}
