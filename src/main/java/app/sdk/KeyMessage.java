/*
 * Protocol buffer lite message holding a version number, a nested KeyParams and the raw key bytes
 * as fields 1, 2 and 3. GeneratedMessageLite drives it through dynamicMethod, which hands out new
 * instances, builders, the field table, the default instance and a lazily made parser. Instances
 * change only through Builder, whose setters copy on write before calling the private setters.
 * parseFrom reads a message from bytes.
 */
package app.sdk;

import com.google.protobuf.InvalidProtocolBufferException;

public final class KeyMessage extends com.google.protobuf.GeneratedMessageLite<KeyMessage, KeyMessage.Builder> implements com.google.protobuf.MessageLiteOrBuilder {
    /**
     * Shared empty message: the builder template, the parser's prototype and what
     * GET_DEFAULT_INSTANCE returns; registered in the static block.
     */
    private static final KeyMessage DEFAULT_INSTANCE;

    /**
     * Wire field numbers; their declaration order here differs from number order.
     */
    public static final int KEY_VALUE_FIELD_NUMBER = 3;
    public static final int PARAMS_FIELD_NUMBER = 2;
    /**
     * volatile so that a parser published by one thread is seen fully built by others in the
     * double-checked creation below.
     */
    private static volatile com.google.protobuf.Parser<KeyMessage> PARSER;
    public static final int VERSION_FIELD_NUMBER = 1;
    private com.google.protobuf.ByteString keyValue_;
    private KeyParams params_;
    private int version_;

    static {
        DEFAULT_INSTANCE = new KeyMessage();
        com.google.protobuf.GeneratedMessageLite.registerDefaultInstance(KeyMessage.class, DEFAULT_INSTANCE);
    }

    private KeyMessage() {
        // Key bytes start empty rather than null; params_ stays null until set, and getParams
        // covers that case.
        this.keyValue_ = com.google.protobuf.ByteString.EMPTY;
    }

    @Override
    protected final Object dynamicMethod(com.google.protobuf.GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
        switch (method) {
            case NEW_MUTABLE_INSTANCE: {
                return new KeyMessage();
            }
            case NEW_BUILDER: {
                return new KeyMessage.Builder();
            }
            case BUILD_MESSAGE_INFO: {
                // newMessageInfo reads these fields reflectively by name, so the strings must
                // match the declared fields; renaming a field without updating this array breaks
                // parsing and writing.
                Object[] objectArray = new Object[]{"version_", "params_", "keyValue_"};
                return com.google.protobuf.GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "", objectArray);
            }
            case GET_DEFAULT_INSTANCE: {
                return DEFAULT_INSTANCE;
            }
            case GET_PARSER: {
                com.google.protobuf.Parser<KeyMessage> parser = PARSER;
                // Double-checked: the fast path skips the lock once a parser exists, and the
                // second check inside the lock keeps two threads from each creating one.
                if (parser == null) {
                    synchronized (KeyMessage.class) {
                        parser = PARSER;
                        if (parser == null) {
                            parser = new com.google.protobuf.GeneratedMessageLite.DefaultInstanceBasedParser<>(DEFAULT_INSTANCE);
                            PARSER = parser;
                        }
                    }
                }
                return parser;
            }
            case GET_MEMOIZED_IS_INITIALIZED: {
                // Always reports 1, meaning initialized; the matching set case stores nothing.
                return (byte) 1;
            }
            case SET_MEMOIZED_IS_INITIALIZED: {
                return null;
            }
            default:
                // Any other MethodToInvoke value is unsupported.
                throw new UnsupportedOperationException();
        }
    }

    public static KeyMessage.Builder newBuilder() {
        return (KeyMessage.Builder) DEFAULT_INSTANCE.createBuilder();
    }

    /**
     * Throws InvalidProtocolBufferException when the bytes do not form a valid message.
     */
    public static KeyMessage parseFrom(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        return com.google.protobuf.GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, data, extensionRegistry);
    }

    private void setKeyValue(com.google.protobuf.ByteString value) {
        // getClass() throws NullPointerException on null, so null key bytes are rejected before
        // assignment.
        value.getClass();
        this.keyValue_ = value;
    }

    private void setParams(KeyParams params) {
        params.getClass();
        this.params_ = params;
    }

    private void setVersion(int value) {
        this.version_ = value;
    }

    public com.google.protobuf.ByteString getKeyValue() {
        return this.keyValue_;
    }

    public KeyParams getParams() {
        KeyParams params = this.params_;
        // Unset params yield the KeyParams default instance, so callers never get null.
        if (params == null) {
            params = KeyParams.getDefaultInstance();
        }
        return params;
    }

    public int getVersion() {
        return this.version_;
    }

    public static final class Builder
    extends com.google.protobuf.GeneratedMessageLite.Builder<KeyMessage, KeyMessage.Builder>
    implements com.google.protobuf.MessageLiteOrBuilder {
        private Builder() {
            super(KeyMessage.DEFAULT_INSTANCE);
        }

        public Builder setKeyValue(com.google.protobuf.ByteString value) {
            // copyOnWrite copies the message under construction first when needed, so a message
            // already returned by build is not altered by later setters.
            this.copyOnWrite();
            ((KeyMessage) this.instance).setKeyValue(value);
            return this;
        }

        public Builder setParams(KeyParams params) {
            this.copyOnWrite();
            ((KeyMessage) this.instance).setParams(params);
            return this;
        }

        public Builder setVersion(int value) {
            this.copyOnWrite();
            ((KeyMessage) this.instance).setVersion(value);
            return this;
        }
    }

}
