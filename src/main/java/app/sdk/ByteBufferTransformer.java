/*
 * Implements the Mapper contract from GIF drawables to byte arrays for Glide: the drawable held by
 * the incoming resource supplies a ByteBuffer, which becomes the contents of a new BytesResource,
 * and the decode options are never consulted.
 */
package app.sdk;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import java.nio.ByteBuffer;

/**
 * Turns the source's buffer into a byte-array resource through ByteBufferUtil.toBytes.
 */
public class ByteBufferTransformer implements Mapper<GifDrawable, byte[]> {
    @Override
    public Resource<byte[]> transform(Resource<GifDrawable> resource, Options decodeOptions) {
        ByteBuffer buffer = resource.get().getBuffer();
        return new BytesResource(ByteBufferUtil.toBytes(buffer));
    }
}
