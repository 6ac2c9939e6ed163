/*
 * Creates JCA cryptographic objects from one Provider fixed at construction, rather than through
 * the platform's provider search order. Each method passes the algorithm or type name, together
 * with that provider, to the matching getInstance call. When the provider lacks the algorithm, the
 * lookup fails with the checked exception and does not fall back to another provider.
 */
package app.sdk;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;

public class ProviderCryptoFactory implements CryptoProviderFactory {
    /**
     * Protected so subclasses can use the same provider; final, so it cannot be reassigned.
     */
    protected final Provider provider;

    public ProviderCryptoFactory(Provider provider) {
        this.provider = provider;
    }

    @Override
    public AlgorithmParameters getAlgorithmParameters(String str) throws NoSuchAlgorithmException {
        return AlgorithmParameters.getInstance(str, this.provider);
    }

    @Override
    public CertificateFactory getCertificateFactory(String str) throws CertificateException {
        // CertificateFactory reports an unknown type with CertificateException rather than
        // NoSuchAlgorithmException.
        return CertificateFactory.getInstance(str, this.provider);
    }

    @Override
    public Cipher getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException {
        // The string may be a full transformation such as AES/GCM/NoPadding; an unknown padding
        // raises NoSuchPaddingException.
        return Cipher.getInstance(str, this.provider);
    }

    @Override
    public Mac getMac(String str) throws NoSuchAlgorithmException {
        return Mac.getInstance(str, this.provider);
    }

    @Override
    public SecretKeyFactory getSecretKeyFactory(String str) throws NoSuchAlgorithmException {
        return SecretKeyFactory.getInstance(str, this.provider);
    }

    @Override
    public Signature createSignature(String str) throws NoSuchAlgorithmException {
        return Signature.getInstance(str, this.provider);
    }

    @Override
    public KeyFactory getKeyFactory(String str) throws NoSuchAlgorithmException {
        return KeyFactory.getInstance(str, this.provider);
    }

    @Override
    public SecureRandom getSecureRandom(String str) throws NoSuchAlgorithmException {
        return SecureRandom.getInstance(str, this.provider);
    }
}
