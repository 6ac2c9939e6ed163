/*
 * Abstract sink that subclasses implement to receive a range of bytes.
 */
package app.sdk;

import java.io.IOException;

public abstract class ByteSink {
    public ByteSink() {
    }

    public abstract void write(byte[] buffer, int offset, int length) throws IOException;
}
