package app.sdk;

import java.nio.ByteBuffer;

/**
 * Turns the source's buffer into a byte-array resource through ja0.e.
 */
public class ByteBufferTransformer implements Mapper<ByteBufferSource, byte[]> {
    @Override
    public h86<byte[]> transform(h86<ByteBufferSource> resource, DecodeOptions decodeOptions) {
        ByteBuffer buffer = resource.get().getBuffer();
        return new ByteArrayResource(ja0.e(buffer));
    }
}
