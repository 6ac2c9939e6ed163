/*
 * Declares one factory method per JCA engine type. Each takes the algorithm, type or
 * transformation name and throws the same checked exception as the matching JCA getInstance call,
 * so callers handle failures as they would with the platform classes. Implementations choose which
 * provider serves each request.
 */
package app.sdk;

import java.security.AlgorithmParameters;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;

/**
 * Creates JCA engine objects by algorithm name; see ProviderCryptoFactory.
 */
public interface CryptoProviderFactory {
    AlgorithmParameters getAlgorithmParameters(String str) throws NoSuchAlgorithmException;

    /**
     * Takes a certificate type such as "X.509"; an unknown type fails with CertificateException,
     * not NoSuchAlgorithmException.
     */
    CertificateFactory getCertificateFactory(String str) throws CertificateException;

    /**
     * Takes a full transformation such as "AES/GCM/NoPadding", which is why an unknown padding can
     * fail too.
     */
    Cipher getCipher(String str) throws NoSuchAlgorithmException, NoSuchPaddingException;

    Mac getMac(String str) throws NoSuchAlgorithmException;

    SecretKeyFactory getSecretKeyFactory(String str) throws NoSuchAlgorithmException;

    Signature createSignature(String str) throws NoSuchAlgorithmException;

    KeyFactory getKeyFactory(String str) throws NoSuchAlgorithmException;

    SecureRandom getSecureRandom(String str) throws NoSuchAlgorithmException;
}
