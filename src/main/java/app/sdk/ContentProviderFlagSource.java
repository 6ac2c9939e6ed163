/*
 * Reads flag values from a content provider whose rows hold a key column and a value column, and
 * runs a callback when the provider reports a change. getInstance keeps one source per URI in a
 * shared static map, so the resolver and callback of the first call for a URI are the ones kept.
 * clearCache unregisters every observer and empties the map, after which the next getInstance
 * registers a new observer.
 */
package app.sdk;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

/**
 * The flag values of a content provider (rows of key and value), one source per URI; a change at
 * the provider calls the listener.
 */
final class ContentProviderFlagSource implements FlagSource {

    /**
     * Keyed by URI alone and touched only inside the two static synchronized methods, so the class
     * lock guards it.
     */
    private static final Map<Uri, ContentProviderFlagSource> sources = new HashMap<>();
    private final ContentResolver resolver;
    private final Uri uri;
    private final ContentObserver observer;

    private ContentProviderFlagSource(ContentResolver resolver, Uri uri, Runnable onChange) {
        this.resolver = resolver;
        this.uri = uri;
        // With a null Handler, onChange is not posted to any looper, so the callback must not
        // assume it runs on the main thread.
        this.observer = new ContentObserver(null) {
            @Override
            public void onChange(boolean selfChange) {
                onChange.run();
            }
        };
        // false registers for this exact URI only; changes reported on descendant URIs do not
        // reach the callback.
        resolver.registerContentObserver(uri, false, observer);
    }

    /**
     * A later call for a URI already cached returns the existing source and ignores its own
     * resolver and onChange.
     */
    static synchronized ContentProviderFlagSource getInstance(ContentResolver resolver, Uri uri, Runnable onChange) {
        ContentProviderFlagSource source = sources.get(uri);
        if (source == null) {
            source = new ContentProviderFlagSource(resolver, uri, onChange);
            sources.put(uri, source);
        }
        return source;
    }

    static synchronized void clearCache() {
        for (ContentProviderFlagSource source : sources.values()) {
            source.resolver.unregisterContentObserver(source.observer);
        }
        sources.clear();
    }

    @Override
    public Object getFlag(String key) {
        // Every lookup queries the whole table and scans it row by row; a null cursor ends the
        // loop and yields null, and try-with-resources closes the cursor on every exit.
        try (Cursor cursor = resolver.query(uri, new String[] {"key", "value"}, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // The first row whose key matches wins when keys repeat; key must be non-null or
                // equals throws.
                if (key.equals(cursor.getString(0))) {
                    return cursor.getString(1);
                }
            }
        }
        return null;
    }
}
