/*
 * Parses a protobuf message from a CodedInputStream or a ByteString with an extension registry,
 * throwing InvalidProtocolBufferException when parsing fails.
 */
package app.sdk;

import com.google.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType> {
  MessageType parseFrom(com.google.protobuf.CodedInputStream data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;

  MessageType parseFromBytes(com.google.protobuf.ByteString data, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException;
}
