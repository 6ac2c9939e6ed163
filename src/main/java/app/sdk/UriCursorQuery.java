/*
 * Declares a single query operation that maps a Uri to a Cursor.
 */
package app.sdk;

import android.database.Cursor;
import android.net.Uri;

interface UriCursorQuery {
    Cursor query(Uri uri);
}
