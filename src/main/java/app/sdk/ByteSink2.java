package app.sdk;

/** Where an EncodedTree is serialized to. */
interface ByteSink2 {
    void writeByte(int value);

    void writeBytes(byte[] bytes, int offset, int length);
}
