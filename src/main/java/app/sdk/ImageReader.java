/*
 * Gives three image sources, a ByteBuffer, a ParcelFileDescriptor and an InputStream, one
 * interface for decoding a Bitmap and for reading orientation and image type from the header. Each
 * read first rewinds its source to the start. That lets a caller parse the header and then decode
 * the same data through several calls. Only the InputStream reader releases anything on close.
 */
package app.sdk;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;
import com.bumptech.glide.load.data.InputStreamRewinder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.util.ByteBufferUtil;
import com.bumptech.glide.util.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

interface ImageReader {
    void close();

    Bitmap decode(BitmapFactory.Options options) throws IOException;

    int getImageOrientation() throws IOException;

    ImageHeaderParser.ImageType getImageType() throws IOException;

    final class ByteBufferImageReader implements ImageReader {
        private final ArrayPool arrayPool;
        private final ByteBuffer buffer;
        private final List<ImageHeaderParser> parsers;

        ByteBufferImageReader(ByteBuffer buffer, List<ImageHeaderParser> parsers, ArrayPool arrayPool2) {
            this.buffer = buffer;
            this.parsers = parsers;
            this.arrayPool = arrayPool2;
        }

        @Override
        public int getImageOrientation() throws IOException {
            // Rewinding resets the buffer position, so an earlier read does not shift where
            // parsing starts.
            return ImageHeaderParserUtils.getOrientation(this.parsers, ByteBufferUtil.rewind(this.buffer), this.arrayPool);
        }

        private InputStream newStream() {
            // The stream reads from the buffer's current position, which a read advances. Every
            // call rewinds first for that reason.
            return ByteBufferUtil.toStream(ByteBufferUtil.rewind(this.buffer));
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) {
            // BitmapFactory returns null when the bytes cannot be decoded.
            return BitmapFactory.decodeStream(newStream(), null, options);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, ByteBufferUtil.rewind(this.buffer));
        }

        /**
         * Nothing is released, because the buffer belongs to the caller.
         */
        @Override
        public void close() {
        }
    }

    /**
     * Reads the image through a descriptor that the rewinder seeks back to offset 0.
     */
    final class ParcelFileDescriptorImageReader implements ImageReader {
        private final ArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;
        private final ParcelFileDescriptorRewinder rewinder;

        ParcelFileDescriptorImageReader(ParcelFileDescriptor parcelFileDescriptor, List<ImageHeaderParser> list, ArrayPool arrayPool2) {
            this.arrayPool = Preconditions.checkNotNull(arrayPool2);
            this.parsers = Preconditions.checkNotNull(list);
            this.rewinder = new ParcelFileDescriptorRewinder(parcelFileDescriptor);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            // rewindAndGet seeks the descriptor to the start before handing it to the decoder.
            return BitmapFactory.decodeFileDescriptor(this.rewinder.rewindAndGet().getFileDescriptor(), null, options);
        }

        @Override
        public int getImageOrientation() throws IOException {
            // The rewinder itself is passed so the utility can rewind before each parser tries the
            // header.
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.rewinder, this.arrayPool);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.rewinder, this.arrayPool);
        }

        /**
         * The descriptor is not closed here, so whoever opened it must close it.
         */
        @Override
        public void close() {
        }
    }

    /**
     * Wraps the stream in a buffered, marked stream whose buffers come from arrayPool. Bytes
     * already read can then be replayed from the mark.
     */
    final class InputStreamImageReader implements ImageReader {
        private final ArrayPool arrayPool;
        private final List<ImageHeaderParser> parsers;
        private final InputStreamRewinder rewinder;

        InputStreamImageReader(InputStream inputStream, List<ImageHeaderParser> list, ArrayPool arrayPool2) {
            this.arrayPool = Preconditions.checkNotNull(arrayPool2);
            this.parsers = Preconditions.checkNotNull(list);
            // The same pool is given to the rewinder, which takes its read buffer from it.
            this.rewinder = new InputStreamRewinder(inputStream, arrayPool2);
        }

        @Override
        public int getImageOrientation() throws IOException {
            // Each call resets the buffered stream to its mark, so header parsing and decoding
            // both start at byte 0.
            return ImageHeaderParserUtils.getOrientation(this.parsers, this.rewinder.rewindAndGet(), this.arrayPool);
        }

        @Override
        public Bitmap decode(BitmapFactory.Options options) throws IOException {
            return BitmapFactory.decodeStream(this.rewinder.rewindAndGet(), null, options);
        }

        @Override
        public ImageHeaderParser.ImageType getImageType() throws IOException {
            return ImageHeaderParserUtils.getType(this.parsers, this.rewinder.rewindAndGet(), this.arrayPool);
        }

        @Override
        public void close() {
            // Returns the buffered stream's pooled buffer, and must be called once reading is
            // done.
            this.rewinder.cleanup();
        }
    }
}
