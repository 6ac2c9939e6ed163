package app.sdk;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.h;
import com.google.crypto.tink.shaded.protobuf.o;
import com.google.crypto.tink.shaded.protobuf.w;

/**
 * Protobuf message holding a versioned public key together with its parameters.
 */
public final class PublicKeyProto extends
        w<
                PublicKeyProto,
                PublicKeyProto.Builder>
        implements
        MessageOrBuilder {
    public static final int PARAMS_FIELD_NUMBER = 2;
    public static final int PUBLIC_KEY_FIELD_NUMBER = 3;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final PublicKeyProto DEFAULT_INSTANCE;
    private static volatile Parser<PublicKeyProto> PARSER;

    static {
        DEFAULT_INSTANCE = new PublicKeyProto();
        w.J(PublicKeyProto.class, DEFAULT_INSTANCE);
    }

    private KeyParams params_;
    private h publicKey_;
    private int version_;

    private PublicKeyProto() {
        publicKey_ = h.b;
    }

    private void setParams(KeyParams params) {
        params.getClass();
        params_ = params;
    }

    private void setPublicKey(h publicKey) {
        publicKey.getClass();
        publicKey_ = publicKey;
    }

    @Override
    protected final Object u(w.f method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new PublicKeyProto();
            case NEW_BUILDER:
                return new Builder();
            case BUILD_MESSAGE_INFO:
                Object[] fields = new Object[]{"version_", "params_", "publicKey_"};
                return D(DEFAULT_INSTANCE, "", fields);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                Parser<PublicKeyProto> parser = PARSER;
                if (parser == null) {
                    synchronized (PublicKeyProto.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new w.b<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }

                return parser;
            case GET_MEMOIZED_IS_INITIALIZED:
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
        return (PublicKeyProto.Builder) ((Builder) DEFAULT_INSTANCE.q());
    }

    public static PublicKeyProto parseFrom(h data, o extensionRegistry) throws InvalidProtocolBufferException {
        return (PublicKeyProto) E(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setVersion(int version) {
        version_ = version;
    }

    public KeyParams getParams() {
        KeyParams params = params_;
        if (params == null) {
            params = KeyParams.getDefaultInstance();
        }

        return params;
    }

    public h getPublicKey() {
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
            w.a<PublicKeyProto, Builder>
            implements
            MessageOrBuilder {
        private Builder() {
            super(PublicKeyProto.DEFAULT_INSTANCE);
        }

        public Builder setParams(KeyParams params) {
            this.r();
            ((PublicKeyProto) this.b).setParams(params);
            return this;
        }

        public Builder setPublicKey(h publicKey) {
            this.r();
            ((PublicKeyProto) this.b).setPublicKey(publicKey);
            return this;
        }

        public Builder setVersion(int version) {
            this.r();
            ((PublicKeyProto) this.b).setVersion(version);
            return this;
        }
    }
}
