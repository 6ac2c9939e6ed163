package app.sdk;

/** A cryptographic primitive that KeyManagerImpl makes. */
public interface CryptoPrimitive {
}
