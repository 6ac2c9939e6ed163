/*
 * An InputStream wrapper recycled through a static pool. obtain reuses a pooled instance or
 * creates one and binds the given stream. read and skip record the last IOException before
 * rethrowing it, so getException can be checked later; the other overrides delegate directly.
 * release clears both fields and returns the instance to the pool, so calls made after release and
 * before the next obtain fail with a NullPointerException.
 */
package mdi.sdk;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * Pooled wrapper around an InputStream that remembers the last IOException thrown while reading or skipping.
 */
public final class PooledInputStream extends InputStream {
    /**
     * Shared by all threads; every poll and offer holds its lock, but an instance in use is not
     * guarded.
     */
    private static final Queue<PooledInputStream> POOL = Util.createQueue(0);
    private InputStream stream;
    private IOException exception;

    public static PooledInputStream obtain(InputStream wrapped) {
        PooledInputStream result;
        synchronized (POOL) {
            result = POOL.poll();
        }
        // An empty pool makes poll return null, so a new wrapper is made.
        if (result == null) {
            result = new PooledInputStream();
        }
        result.init(wrapped);
        return result;
    }

    PooledInputStream() {
    }

    void init(InputStream wrapped) {
        stream = wrapped;
    }

    /**
     * Fields are cleared before the offer so a later obtain never sees the previous stream or
     * error; the wrapped stream is not closed here.
     */
    public void release() {
        exception = null;
        stream = null;
        synchronized (POOL) {
            POOL.offer(this);
        }
    }

    @Override
    public int read() throws IOException {
        try {
            return stream.read();
        } catch (IOException e) {
            // Saved before rethrowing so the failure can still be read after a caller swallows it.
            exception = e;
            throw e;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        stream.reset();
    }

    public IOException getException() {
        return exception;
    }

    @Override
    public int available() throws IOException {
        return stream.available();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public void mark(int readLimit) {
        stream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return stream.markSupported();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return stream.skip(byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return stream.read(buffer);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        try {
            return stream.read(buffer, byteOffset, byteCount);
        } catch (IOException e) {
            exception = e;
            throw e;
        }
    }
}
