/*
 * Closeable HTTP response exposing success, message, location, and a body stream that may throw
 * IOException.
 */
package app.sdk;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;

public interface HttpResponse2 extends Closeable {

    abstract boolean isSuccessful();

    abstract String getMessage();

    abstract String getLocation();

    abstract InputStream getStream() throws IOException;
}
