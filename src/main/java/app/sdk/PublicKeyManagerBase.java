/*
 * Base of the managers for a public key type. Subclasses name the type, its key material kind and
 * its FIPS status, and they parse and validate keys of the proto class K. The constructor keeps
 * the key class and the primitive factories for keys of that class.
 */
package app.sdk;

import com.google.crypto.tink.config.internal.TinkFipsUtil;
import com.google.crypto.tink.internal.PrimitiveFactory;
import com.google.crypto.tink.proto.KeyData;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLite;

import java.security.GeneralSecurityException;

/**
 * The manager of a public key type: it parses and checks keys of its proto class, whose
 * primitives its factories make.
 */
public abstract class PublicKeyManagerBase<K extends MessageLite> {

    private final Class<K> keyClass;
    private final PrimitiveFactory<?, K>[] factories;

    @SafeVarargs
    protected PublicKeyManagerBase(Class<K> keyClass, PrimitiveFactory<?, K>... factories) {
        this.keyClass = keyClass;
        // The varargs array is stored as passed, not copied.
        this.factories = factories;
    }

    public abstract KeyData.KeyMaterialType keyMaterialType();

    public abstract String getKeyType();

    public abstract TinkFipsUtil.AlgorithmFipsCompatibility fipsStatus();

    public abstract void validateKey(K key) throws GeneralSecurityException;

    /**
     * Throws InvalidProtocolBufferException when the bytes are not a valid K. Checking the parsed
     * key's field values is the job of validateKey.
     */
    public abstract K parseKey(ByteString byteString) throws InvalidProtocolBufferException;
}
