package app.sdk;

import com.github.jasminb.jsonapi.Link;
import com.github.jasminb.jsonapi.Links;

import retrofit2.Response;

/**
 * Page state of a list read through "links.next": the next page URL, whether a page request is in
 * flight, and whether the last page was reached. The listener loads pages: loadNext(null) asks for
 * the first page, loadNext(url) for the page at url. In DOWNLOAD_ALL mode each page that completes
 * (reset(true)) is followed by the next one; in LAZY mode pages are loaded on loadLazy().
 */
public class PagingController {

    public enum LoadMode { LAZY, DOWNLOAD_ALL }

    public interface PagingListener {
        /** The list starts over; a page request in flight is obsolete. */
        void onDataChanged();

        void loadNext(String nextUrl);
    }

    private final PagingListener listener;
    private LoadMode mode;
    private String nextUrl;
    private boolean requested;
    private boolean pending;
    private boolean lastPage;
    private boolean loaded;
    private boolean errored;

    public PagingController(PagingListener listener, LoadMode mode) {
        this.listener = listener;
        this.mode = mode;
    }

    /** Starts over from the first page; a request in flight is reported through onDataChanged. */
    public void reload() {
        nextUrl = null;
        lastPage = false;
        loaded = false;
        if (requested) {
            pending = true;
            requested = false;
            listener.onDataChanged();
        }
        listener.loadNext(null);
    }

    /** Loads the next page unless one is in flight or the last page was reached. */
    public void loadLazy() {
        if (!requested && !lastPage) listener.loadNext(nextUrl);
    }

    /** From now on every completed page is followed by the next one, until the last page. */
    public void loadAll() {
        mode = LoadMode.DOWNLOAD_ALL;
        loadLazy();
    }

    public void markRequested() {
        requested = true;
        pending = false;
    }

    public void startLoading() {
        markRequested();
    }

    public void clearFlags() {
        requested = false;
    }

    public void finishLoading() {
        clearFlags();
    }

    /**
     * True (once) for a page that arrives after reload() dropped its request and before the next
     * request was marked: that page belongs to the old list.
     */
    public boolean consumePending() {
        boolean wasPending = pending;
        pending = false;
        return wasPending;
    }

    /** Takes the next page URL from the page's links; no "next" href means the last page. */
    public void updateLinks(Links links) {
        Link next = links == null ? null : links.getLink("next");
        nextUrl = next == null ? null : next.getHref();
        lastPage = nextUrl == null;
    }

    public void setLinks(Links links) {
        updateLinks(links);
    }

    /** A failed page ends the paging; the next reload starts over. */
    public void onResponse(Response<?> response) {
        if (!response.isSuccessful()) {
            nextUrl = null;
            lastPage = true;
        }
    }

    /** The request ended: completed (true) or failed (false). */
    public void reset(boolean completed) {
        requested = false;
        if (completed && mode == LoadMode.DOWNLOAD_ALL) loadLazy();
    }

    public boolean hasNextPage() {
        return !lastPage;
    }

    public String getNextPageUrl() {
        return nextUrl;
    }

    public String getNextLink() {
        return nextUrl;
    }

    public void setLastPage(boolean lastPage) {
        this.lastPage = lastPage;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    public boolean isErrored() {
        return errored;
    }

    public void setErrored(boolean errored) {
        this.errored = errored;
    }
}
