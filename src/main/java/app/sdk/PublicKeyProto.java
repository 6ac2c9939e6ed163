/*
 * Protobuf lite message with three fields: an int version (field 1), a KeyParams message (field 2)
 * and a byte string public key (field 3). Callers cannot change an instance; the nested Builder
 * copies its working instance on write and then calls the private setters. The runtime drives
 * creation, parsing and field lookup through dynamicMethod, and the static block registers the
 * shared default instance when the class is initialized.
 */
package app.sdk;

import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

/**
 * Protobuf message holding a versioned public key together with its parameters.
 */
public final class PublicKeyProto extends
        GeneratedMessageLite<
                PublicKeyProto,
                PublicKeyProto.Builder>
        implements
        MessageLiteOrBuilder {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int PUBLIC_KEY_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final PublicKeyProto DEFAULT_INSTANCE;
    /**
     * Created lazily under double-checked locking; volatile makes the published parser visible to
     * other threads.
     */
    private static volatile Parser<PublicKeyProto> PARSER;

    static {
        DEFAULT_INSTANCE = new PublicKeyProto();
        registerDefaultInstance(PublicKeyProto.class, DEFAULT_INSTANCE);
    }

    private KeyParams params_;
    private ByteString publicKey_;
    private int version_;

    private PublicKeyProto() {
        // Starts the key as an empty byte string, so getPublicKey does not return null on a fresh
        // or default message, and setPublicKey rejects null as well.
        publicKey_ = ByteString.EMPTY;
    }

    private void setParams(KeyParams params) {
        // Calling getClass() serves as a null check and throws NullPointerException on null.
        params.getClass();
        params_ = params;
    }

    private void setPublicKey(ByteString publicKey) {
        publicKey.getClass();
        publicKey_ = publicKey;
    }

    @Override
    protected final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PublicKeyProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                // Lists the backing field names that the runtime reads by reflection; they must
                // match the declared field names.
                Object[] fields = new Object[]{"version_", "params_", "publicKey_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PublicKeyProto> parser = PARSER;
                if (parser == null) {
                    synchronized (PublicKeyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Reports the message as initialized without checking any field.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static PublicKeyProto getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static PublicKeyProto.Builder newBuilder() {
        return (PublicKeyProto.Builder) ((Builder) DEFAULT_INSTANCE.createBuilder());
    }

    public static PublicKeyProto parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        // Parses through the default instance's parser; malformed bytes raise
        // InvalidProtocolBufferException.
        return (PublicKeyProto) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setVersion(int version) {
        version_ = version;
    }

    public KeyParams getParams() {
        // An unset params field reads as the KeyParams default instance, never null; use hasParams
        // to tell an unset field from a default one.
        KeyParams params = params_;
        if (params == null) {
            params = KeyParams.getDefaultInstance();
        }

        return params;
    }

    public ByteString getPublicKey() {
        return publicKey_;
    }

    public int getVersion() {
        return version_;
    }

    public boolean hasParams() {
        boolean result;
        if (params_ != null) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<PublicKeyProto, Builder>
            implements
            MessageLiteOrBuilder {
        private Builder() {
            super(PublicKeyProto.DEFAULT_INSTANCE);
        }

        public Builder setParams(KeyParams params) {
            // copyOnWrite makes the builder change a private copy instead of a message already
            // built or the shared default instance.
            this.copyOnWrite();
            ((PublicKeyProto) this.instance).setParams(params);
            return this;
        }

        public Builder setPublicKey(ByteString publicKey) {
            this.copyOnWrite();
            ((PublicKeyProto) this.instance).setPublicKey(publicKey);
            return this;
        }

        public Builder setVersion(int version) {
            this.copyOnWrite();
            ((PublicKeyProto) this.instance).setVersion(version);
            return this;
        }
    }
}
