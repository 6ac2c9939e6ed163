package app.sdk;

import com.github.jasminb.jsonapi.Link;
import com.dorronor.andraise.apiv2.model.Token;
import com.dorronor.andraise.app.RaisePlaces;

/**
 * Base of the data managers: the service locator, and the signed-in session as the REST calls
 * need it. The session is SessionStore's token; the server links it to its user ("links.user").
 */
public abstract class BaseManager {

    protected ServiceLocator serviceLocator = ServiceLocator.getInstance();

    /** The session's access token, or null when no one is signed in. */
    protected String getToken() {
        Token token = SessionStore.getSession();
        return token == null ? null : token.getAccessToken();
    }

    /**
     * The URL of the signed-in user, e.g. "http://127.0.0.1:8080/users/7d3c1e52-...", from the
     * session token's "user" link; null without a session or link.
     */
    protected String getBaseUrl() {
        Token token = SessionStore.getSession();
        Link link = token == null || token.getLinks() == null ? null : token.getLinks().getLink("user");
        return link == null ? null : link.getHref();
    }

    /** The signed-in user's uuid: the last segment of getBaseUrl(). */
    protected String getUserId() {
        return StringUtils.toShortId(getBaseUrl());
    }

    public boolean isLoggedIn() {
        return SessionStore.isLoggedIn();
    }

    protected boolean isConnected() {
        return DeviceUtils.isNetworkConnected(RaisePlaces.getAppContext());
    }

    /** Drops the cached HTTP responses whose URL contains one of the paths. */
    protected void invalidate(String[] paths) {
        HttpCacheManager.getInstance().clear(paths);
    }

    protected void invalidatePaths(String[] paths) {
        invalidate(paths);
    }
}
