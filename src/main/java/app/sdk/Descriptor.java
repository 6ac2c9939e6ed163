package app.sdk;

import java.util.Arrays;

/** An immutable copy of some bytes, such as a part of a key. */
public final class Descriptor {
    private final byte[] data;

    private Descriptor(byte[] data) {
        this.data = data;
    }

    public static Descriptor copyOf(byte[] data) {
        return new Descriptor(Arrays.copyOf(data, data.length));
    }
}
