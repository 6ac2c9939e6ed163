/*
 * Protobuf-lite message holding a repeated list of Item messages (field 1) and an optional int
 * value (field 2). PARSER drives the stream constructor, which reads tags until end of input and
 * freezes the list afterwards. The Builder collects items and value, and buildPartial hands its
 * list to a new message through the builder constructor. Both the message and the Builder use bit
 * flags to track whether value was set and whether the item list is a private mutable copy.
 */
package app.sdk;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.protobuf.AbstractMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.AbstractParser;
import kotlin.reflect.jvm.internal.impl.protobuf.ByteString;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.CodedOutputStream;
import kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public final class ItemList extends GeneratedMessageLite implements ItemListOrBuilder {

    private ItemList(boolean noInit) {
        // Used only for the default instance; fields are filled afterwards by the static block
        // calling initFields.
        this.unknownFields = ByteString.EMPTY;
    }

    public static MessageParser2<ItemList> PARSER =
            new AbstractParser<ItemList>() {
                @Override
                public ItemList parsePartialFrom(CodedInputStream input,
                                  ExtensionRegistryLite extensionRegistry)
                        throws InvalidProtocolBufferException {
                    return new ItemList(input, extensionRegistry);
                }
            };

    private final ByteString unknownFields;

    private ItemList(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        initFields();
        // Bit 0x1 records that items was replaced by a fresh ArrayList during this parse;
        // initFields leaves the immutable empty list, so the first item must allocate.
        int mutable_bitField0_ = 0;
        ByteString.Output unknownFields = ByteString.newOutput();
        CodedOutputStream output = CodedOutputStream.newInstance(unknownFields, 1);
        boolean done = false;
        try {
            while (!done) {
                // Tag 0 means end of input; 10 is field 1 with length-delimited wire type
                // (1<<3|2), 16 is field 2 with varint wire type (2<<3|0).
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        done = true;
                        break;
                    default: {
                        // Unrecognized fields are copied into the unknown-field buffer; a false
                        // return (end-group tag) stops the loop.
                        if (!parseUnknownField(input, output, extensionRegistry, tag)) {
                            done = true;
                        }
                        break;
                    }
                    case 10: {
                        if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                            items = new ArrayList<Item>();
                            mutable_bitField0_ |= 0x00000001;
                        }
                        items.add(input.readMessage(Item.PARSER, extensionRegistry));
                        break;

                    }
                    case 16: {
                        bitField0 |= 0x00000001;
                        value = input.s();
                        break;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly parsed message is attached to the exception so Builder.mergeFrom can
            // still merge what was read before rethrowing.
            throw e.setUnfinishedMessage(this);
        } catch (IOException e) {
            throw new InvalidProtocolBufferException(
                    e.getMessage()).setUnfinishedMessage(this);
        } finally {
            // Runs even on failure, so a message handed out through the exception never exposes a
            // mutable list.
            if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
            }
            try {
                output.I();
            } catch (IOException e) {
            } finally {
                this.unknownFields = unknownFields.toByteString();
            }
            makeExtensionsImmutable();
        }
    }

    private ItemList(GeneratedMessageLite.Builder builder) {
        super(builder);
        this.unknownFields = builder.getUnknownFields();
    }

    private List<Item> items;

    public List<Item> getItemsList() {
        return items;
    }

    public int getItemsCount() {
        return items.size();
    }

    public Item getItem(int index) {
        return items.get(index);
    }

    /**
     * Bit 0x1 set means value was present in the input or set on the builder; hasValue reads it.
     */
    private int bitField0;
    private int value;
    private void initFields() {
        items = Collections.emptyList();
        // -1 is the value when field 2 is absent; callers must use hasValue to tell it from a real
        // -1.
        value = -1;
    }

    /**
     * Tri-state memo: -1 not yet checked, 0 some item is uninitialized, 1 every item is
     * initialized.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;

        for (int i = 0; i < getItemsCount(); i++) {
            if (!getItem(i).isInitialized()) {
                memoizedIsInitialized = 0;
                return false;
            }
        }
        memoizedIsInitialized = 1;
        return true;
    }

    @Override
    public void writeTo(CodedOutputStream output)
            throws IOException {
        // Computes and memoizes the size before writing, so nested size lookups during the write
        // reuse cached values.
        getSerializedSize();
        for (int i = 0; i < items.size(); i++) {
            output.d0(1, items.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            output.a0(2, value);
        }
        output.i0(unknownFields);
    }

    /**
     * -1 means not yet computed; the message is immutable after construction, so the first result
     * stays valid.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        for (int i = 0; i < items.size(); i++) {
            size += CodedOutputStream
                    .s(1, items.get(i));
        }
        if (((bitField0 & 0x00000001) == 0x00000001)) {
            size += CodedOutputStream
                    .o(2, value);
        }
        size += unknownFields.size();
        memoizedSerializedSize = size;
        return size;
    }

    public static ItemList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Shared empty instance; Builder.mergeFrom treats it as a no-op by identity.
     */
    private static final ItemList DEFAULT_INSTANCE =
            new ItemList(true);
    static {
        DEFAULT_INSTANCE.initFields();
    }

    public static Builder newBuilder() {
       return Builder.create();
   }
   public static Builder toBuilderFrom(ItemList prototype){
       return newBuilder().mergeFrom(prototype);}
    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    @Override
    public Builder toBuilder() {
        return toBuilderFrom(this);
}
    @Override
    public MessageParser2<ItemList> getParserForType() {
        return PARSER;
    }
    public boolean hasValue() {
        return ((bitField0 & 0x00000001) == 0x00000001);
    }

    public int getValue() {
        return value;
    }

    public static final class Builder extends
            GeneratedMessageLite.Builder<ItemList, Builder>
            implements ItemListOrBuilder {

        /**
         * Bit 0x1: items is a private ArrayList this builder may modify. Bit 0x2: setValue was
         * called.
         */
        private int bitField0;
        private List<Item> items = Collections.emptyList();
        private int value = -1;

        private Builder() {
            maybeForceBuilderInitialization();
        }
        /**
         * Copies the list once before the first in-place change, because items may be shared with
         * a built message or another message's list.
         */
        private void ensureItemsIsMutable() {
            if (!((bitField0 & 0x00000001) == 0x00000001)) {
                items = new ArrayList<Item>(items);
                bitField0 |= 0x00000001;
            }
        }

        public Builder setValue(int value) {
            bitField0 |= 0x00000002;
            this.value = value;

            return this;
        }

        private static Builder create() {
            return new Builder();
        }

        @Override
        public ItemList build() {
            ItemList result = buildPartial();
            if (!result.isInitialized()) {
                throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * After this call items is unmodifiable and shared with the result, and bit 0x1 is cleared
         * so a later change copies it first. Builder bit 0x2 becomes message bit 0x1; for example
         * builder flags 3 give message flags 1 and leave builder flags at 2.
         */
        public ItemList buildPartial() {
            ItemList result = new ItemList(this);
            int from_bitField0_ = bitField0;
            if (((bitField0 & 0x00000001) == 0x00000001)) {
                items = Collections.unmodifiableList(items);
                bitField0 = (bitField0 & ~0x00000001);
            }
            result.items = items;
            int to_bitField0_ = 0;
            if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
                to_bitField0_ |= 0x00000001;
            }
            result.value = value;
            result.bitField0 = to_bitField0_;
            return result;
        }

        @Override
        public Builder mergeFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            // On a parse error the unfinished message is still merged in the finally block, then
            // the exception propagates.
            ItemList parsedMessage = null;
            try {
                parsedMessage = ItemList.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ItemList) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }
        @Override
        public Builder mergeFrom(ItemList other) {
            if (other == ItemList.getDefaultInstance()) return this;
            if (!other.items.isEmpty()) {
                // An empty builder list just shares the other message's unmodifiable list and
                // clears the mutable bit; otherwise items are copied and appended in order.
                if (items.isEmpty()) {
                    items = other.items;
                    bitField0 = (bitField0 & ~0x00000001);
                } else {
                    ensureItemsIsMutable();
                    items.addAll(other.items);
                }

            }
            // value is overwritten only when the other message has one, so an unset field never
            // resets a value already on the builder.
            if (other.hasValue()) {
                setValue(other.getValue());
            }
            setUnknownFields(getUnknownFields().concat(other.unknownFields));
            return this;
        }
        @Override
        public Builder clone() {
            // buildPartial freezes the list, so the clone and this builder share it until either
            // one copies on its next change.
            return create().mergeFrom(buildPartial());
        }
        private void maybeForceBuilderInitialization() {
        }
    }

}
