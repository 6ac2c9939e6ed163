/*
 * Collects bytes in one array borrowed from a Glide ArrayPool and writes them to the wrapped
 * stream in blocks. Writes copy into the array and hand it on whenever it fills; a ranged write
 * that finds the array empty and is at least as long as it goes straight through. flush pushes
 * held bytes then flushes the wrapped stream; close does the same, closes it and returns the
 * array.
 */
package app.sdk;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A simple {@link OutputStream} implementation that minimizes writes and reuses a single temporary
 * byte array backed by an {@link ArrayPool}.
 *
 * <p>After initialization, the standard {@link #close()} method <em>must</em> be called to release
 * the acquired byte array back to the pool.
 */
public final class PooledBufferedOutputStream extends OutputStream
{
    private final OutputStream out;

    private int bufferPosition;

    private ArrayPool arrayPool;

    private byte[] buffer;

    public PooledBufferedOutputStream(OutputStream out, ArrayPool arrayPool)
    {
        this(out, arrayPool, 65536);
    }

    PooledBufferedOutputStream(OutputStream out, ArrayPool arrayPool, int bufferSize)
    {
        this.out = out;
        this.arrayPool = arrayPool;
        // Later checks use buffer.length, not bufferSize, as the capacity.
        buffer = arrayPool.get(bufferSize, byte[].class);
    }

    private void flushIfFull() throws IOException
    {
        if (bufferPosition == buffer.length)
        {
            flushBuffer();
        }
    }

    private void flushBuffer() throws IOException
    {
        if (bufferPosition > 0)
        {
            out.write(buffer, 0, bufferPosition);
            bufferPosition = 0;
        }
    }

    private void releaseBuffer()
    {
        if (buffer != null)
        {
            arrayPool.put(buffer);
            buffer = null;
        }
    }

    @Override
    public void write(int i) throws IOException
    {
        buffer[bufferPosition++] = (byte) i;
        // Flushing right after a store keeps bufferPosition below buffer.length between calls, so
        // the next store always has room.
        flushIfFull();
    }

    @Override
    public void write(byte[] buffer) throws IOException
    {
        write(buffer, 0, buffer.length);
    }

    @Override
    public void write(byte[] buffer, int offset, int length) throws IOException
    {
        int written = 0;

        do
        {
            int bytesRemaining = length - written;
            int currentOffset = offset + written;
            // Example with a 65536-byte array: 100000 bytes at position 0 go straight out; at
            // position 10, 65526 bytes fill the array and are flushed, then 34474 are copied in.
            if (bufferPosition == 0 && bytesRemaining >= this.buffer.length)
            {
                out.write(buffer, currentOffset, bytesRemaining);
                return;
            }

            int numBytes = Math.min(bytesRemaining, this.buffer.length - bufferPosition);
            System.arraycopy(buffer, currentOffset, this.buffer, bufferPosition, numBytes);
            bufferPosition += numBytes;
            written += numBytes;

            flushIfFull();

        } while (written < length);
    }

    @Override
    public void close() throws IOException
    {
        try
        {
            flush();
        }
        finally
        {
            // The wrapped stream is closed even when flushing throws.
            out.close();
        }
        releaseBuffer();
    }

    @Override
    public void flush() throws IOException
    {
        flushBuffer();
        out.flush();
    }
}
