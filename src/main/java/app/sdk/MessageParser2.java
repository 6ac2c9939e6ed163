/*
 * Parsing contract that builds a MessageType from a raw stream, a ByteString, a coded input or a
 * length-delimited stream. Each call takes the protobuf extension registry bundled in Kotlin's
 * reflection internals and reports malformed data as InvalidProtocolBufferException.
 */
package app.sdk;

import java.io.InputStream;

import kotlin.reflect.jvm.internal.impl.protobuf.InvalidProtocolBufferException;

public interface MessageParser2<MessageType> {
    MessageType parseFromStream(InputStream inputStream, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException;

    MessageType parseFromInput(kotlin.reflect.jvm.internal.impl.protobuf.ByteString source,
            kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException;

    MessageType parseFromCodedInput(kotlin.reflect.jvm.internal.impl.protobuf.CodedInputStream codedInput,
            kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry) throws InvalidProtocolBufferException;

    /**
     * Reads one length-prefixed message from the stream, not the whole stream.
     */
    MessageType parseDelimitedFromStream(InputStream inputStream, kotlin.reflect.jvm.internal.impl.protobuf.ExtensionRegistryLite registry)
            throws InvalidProtocolBufferException;
}
