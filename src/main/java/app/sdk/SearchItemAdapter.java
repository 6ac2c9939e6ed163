package app.sdk;

import android.content.Context;

import com.dorronor.andraise.searchcards.model.SearchItem;

import java.util.List;

/** The search suggestion adapter (SearchHistoryAdapter), under the name the search pages use. */
public class SearchItemAdapter extends SearchHistoryAdapter {
    public SearchItemAdapter(Context context, List<SearchItem> items, OnItemClickListener listener) {
        super(context, items, listener);
    }
}
