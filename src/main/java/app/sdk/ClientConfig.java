package app.sdk;

import java.io.File;

/**
 * What ApiClient reads from the app: the cache directory when a client is built, and the token,
 * common header values and connectivity on every request.
 */
public interface ClientConfig {

    /** The access token for "Authorization: Bearer ..."; null or empty when logged out. */
    String getAccessToken();

    /** Value of the User-Agent header. */
    String getUserAgent();

    /** Value of the Accept-Language header. */
    String getAcceptLanguage();

    /** Value of the X-Session header. */
    String getSession();

    boolean isConnected();

    /** Directory of the HTTP cache. */
    File getCacheDirectory();
}
