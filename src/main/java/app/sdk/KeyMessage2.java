/*
 * Protobuf-lite message with three fields: version (number 1), raw key bytes (number 2) and a
 * nested params message (number 3). Instances are read-only from outside. The builder copies its
 * instance before each change and then calls the private setters. The protobuf runtime reaches
 * creation, parsing and field metadata through dynamicMethod, which hands out the single
 * registered default instance and a parser created once.
 */
package app.sdk;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class KeyMessage2 extends GeneratedMessageLite<KeyMessage2, KeyMessage2.KeyMessageBuilder> implements  MessageLiteOrBuilder {
    public static final int KEY_VALUE_FIELD_NUMBER = 2;
    public static final int PARAMS_FIELD_NUMBER = 3;
    /**
     * Created on first GET_PARSER request; volatile so the double-checked locking below publishes
     * it safely across threads.
     */
    private static volatile Parser<KeyMessage2> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    /**
     * Registered in the static block so the runtime can find it for this class.
     */
    private static final KeyMessage2 DEFAULT_INSTANCE = new KeyMessage2();
    // Field names are looked up reflectively via the message info strings below
    private ByteString keyValue_ = ByteString.EMPTY;
    private int version_;
    /**
     * Stays null until set; getParams substitutes the default instance, so callers never see null.
     */
    private KeyParams params_;

    static {
        GeneratedMessageLite.registerDefaultInstance(KeyMessage2.class, DEFAULT_INSTANCE);
    }

    private KeyMessage2() {
    }

    private void setKeyValue(ByteString value) {
        // getClass throws NullPointerException on a null argument, rejecting null before
        // assignment.
        value.getClass();
        this.keyValue_ = value;
    }

    private void setParams(KeyParams value) {
        value.getClass();
        this.params_ = value;
    }

    @Override
    protected final Object dynamicMethod(MethodToInvoke method, Object arg1, Object arg2) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE:
                return new KeyMessage2();
            case NEW_BUILDER:
                return new KeyMessage2.KeyMessageBuilder();
            case BUILD_MESSAGE_INFO:
                // These names must match the field names declared above, so renaming a field means
                // changing this array too.
                Object[] objects = new Object[]{"version_", "keyValue_", "params_"};
                return newMessageInfo(DEFAULT_INSTANCE, "", objects);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            case GET_PARSER:
                // Reads the volatile once into a local; the class lock is taken only while the
                // parser is still missing.
                Parser<KeyMessage2> tmpPARSER = PARSER;
                if (tmpPARSER == null) {
                    synchronized (KeyMessage2.class) {
                        tmpPARSER = PARSER;
                        if (tmpPARSER == null) {
                            tmpPARSER = new GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = tmpPARSER;
                        }
                    }
                }

                return tmpPARSER;
            case GET_MEMOIZED_IS_INITIALIZED:
                // Always reports initialized, since no field here is required.
                return (byte) 1;
            case SET_MEMOIZED_IS_INITIALIZED:
                return null;
            default:
                throw new UnsupportedOperationException();
        }
    }

    public static KeyMessageBuilder newBuilder() {
        return (KeyMessageBuilder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes do not form a valid message.
     */
    public static KeyMessage2 parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
        return (KeyMessage2) parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public ByteString getKeyValue() {
        return this.keyValue_;
    }

    public KeyParams getParams() {
        return this.params_ == null ? KeyParams.getDefaultInstance() : this.params_;
    }

    public int getVersion() {
        return this.version_;
    }

    public static final class KeyMessageBuilder extends GeneratedMessageLite.Builder<KeyMessage2, KeyMessage2.KeyMessageBuilder> implements MessageLiteOrBuilder {
        public KeyMessageBuilder setVersion(int value) {
            // copyOnWrite copies the instance first, so messages already built from this builder
            // keep their values.
            this.copyOnWrite();
            ((KeyMessage2) this.instance).setVersion(value);
            return this;
        }

        public KeyMessageBuilder setKeyValue(ByteString value) {
            this.copyOnWrite();
            ((KeyMessage2) this.instance).setKeyValue(value);
            return this;
        }

        public KeyMessageBuilder setParams(KeyParams value) {
            this.copyOnWrite();
            ((KeyMessage2) this.instance).setParams(value);
            return this;
        }

        private KeyMessageBuilder() {
            super(KeyMessage2.DEFAULT_INSTANCE);
        }
    }
}
