/*
 * Decoder contract: handles reports whether a source can be decoded with the given Options, and
 * decode turns it into a Glide Resource for the target width and height.
 */
package app.sdk;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceDecoder<T, Z> {
    boolean handles(T source, Options options) throws IOException;

    Resource<Z> decode(T source, int width, int height,
                       Options options) throws IOException;
}
