package app.sdk;

import android.widget.BaseAdapter;

import com.dorronor.andraise.apiv2.model.Brand;

/**
 * Adapter of a home-screen feed list (HomescreenFeedListView), which puts a delimiter between its
 * items and a blank footer of getFooterHeight() pixels after them.
 */
public abstract class DelimitedAdapter extends BaseAdapter {

    /** Height in pixels of the blank space after the last item; 0 for none. */
    public abstract int getFooterHeight();

    /** Hears taps on the feed's brands. */
    public interface Listener {
        void onBrandClicked(String source, Brand brand, int position);
    }
}
