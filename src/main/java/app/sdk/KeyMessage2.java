package app.sdk;

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.h;
import com.google.crypto.tink.shaded.protobuf.o;
import com.google.crypto.tink.shaded.protobuf.w;

public final class KeyMessage2 extends w<KeyMessage2, KeyMessage2.KeyMessageBuilder> implements  ProtoMessage {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    private static volatile ProtoParser<KeyMessage2> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private static final KeyMessage2 DEFAULT_INSTANCE = new KeyMessage2();
    // Field names are looked up reflectively via the message info strings below
    private h keyValue_ = h.b;
    private int version_;
    private KeyParams params_;

    static {
        w.J(KeyMessage2.class, DEFAULT_INSTANCE);
    }

    private KeyMessage2() {
    }

    private void setKeyValue(h value) {
        value.getClass();
        this.keyValue_ = value;
    }

    private void setParams(KeyParams value) {
        value.getClass();
        this.params_ = value;
    }

    @Override
    protected final Object u(w.f method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyMessage2();
            case NEW_BUILDER:
                return new KeyMessage2.KeyMessageBuilder();
            case BUILD_MESSAGE_INFO:
                Object[] objects = new Object[]{"version_", "keyValue_", "params_"};
                return D(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                ProtoParser<KeyMessage2> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (KeyMessage2.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new w.b<>(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }

                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static KeyMessageBuilder newBuilder() {
        return (KeyMessageBuilder) DEFAULT_INSTANCE.q();
    }

    public static KeyMessage2 parseFrom(h data, o extensionRegistry)
            throws InvalidProtocolBufferException {
        return (KeyMessage2) E(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public h getKeyValue() {
        return this.keyValue_;
    }

    public KeyParams getParams() {
        return this.params_ == null ? KeyParams.getDefaultInstance() : this.params_;
    }

    public int getVersion() {
        return this.version_;
    }

    public static final class KeyMessageBuilder extends w.a<KeyMessage2, KeyMessage2.KeyMessageBuilder> implements ProtoMessage {
        public KeyMessageBuilder setVersion(int value) {
            this.r();
            ((KeyMessage2) this.b).setVersion(value);
            return this;
        }

        public KeyMessageBuilder setKeyValue(h value) {
            this.r();
            ((KeyMessage2) this.b).setKeyValue(value);
            return this;
        }

        public KeyMessageBuilder setParams(KeyParams value) {
            this.r();
            ((KeyMessage2) this.b).setParams(value);
            return this;
        }

        private KeyMessageBuilder() {
            super(KeyMessage2.DEFAULT_INSTANCE);
        }
    }
}
