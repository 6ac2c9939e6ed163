/*
 * Closeable whose close does nothing, so closing it any number of times has no effect.
 */
package app.sdk;

import java.io.Closeable;

class CloseableStub implements Closeable {

    @Override
    public void close() {
    }

}
