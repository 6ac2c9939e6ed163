/*
 * Minimal contract for a popup that shows, dismisses and exposes its ListView.
 */
package app.sdk;

import android.widget.ListView;

public interface ListPopup {
    void dismiss();

    ListView getListView();

    boolean isShowing();

    void show();
}
