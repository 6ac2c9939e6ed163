package app.sdk;

import com.google.protobuf.InvalidProtocolBufferException;

public interface MessageParser<MessageType> {
  /**
   * Malformed input surfaces as InvalidProtocolBufferException from either method.
   */
  MessageType parseFrom(com.google.protobuf.g data, com.google.protobuf.n extensionRegistry) throws InvalidProtocolBufferException;

  MessageType parseFromBytes(com.google.protobuf.h data, com.google.protobuf.n extensionRegistry) throws InvalidProtocolBufferException;
}
