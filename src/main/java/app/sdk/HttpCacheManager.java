package app.sdk;

import java.io.IOException;
import java.util.Iterator;

import okhttp3.Cache;

/**
 * Removes responses from the HTTP cache of ApiClient's shared client.
 */
public final class HttpCacheManager {
    private static final HttpCacheManager INSTANCE = new HttpCacheManager();

    private HttpCacheManager() {
    }

    public static HttpCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Drops each cached response whose URL contains one of the patterns; "*" drops them all. Does
     * nothing when the client was built without a cache.
     */
    public void clear(String[] patterns) {
        Cache cache = ApiClient.getInstance().getHttpClient().cache();
        if (cache == null) {
            return;
        }
        try {
            Iterator<String> urls = cache.urls();
            while (urls.hasNext()) {
                String url = urls.next();
                for (String pattern : patterns) {
                    if (pattern.equals("*") || url.contains(pattern)) {
                        urls.remove();
                        break;
                    }
                }
            }
        } catch (IOException e) {
            Logger3.logException(e, "HttpCacheManager.clear");
        }
    }
}
