/*
 * Fetches a resource by path, reporting I/O failures as IOException.
 */
package app.sdk;

import java.io.IOException;

public interface ResourceFetcher {
    public HttpResponse2 fetch(String path) throws IOException;
}
