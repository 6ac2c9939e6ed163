/*
 * Registers the platform recent-query suggestions store under this class name as its authority, in
 * query-only mode.
 */
package com.dorronor.andraise.searchcards;

import android.content.SearchRecentSuggestionsProvider;

public class SearchSuggestionsProvider extends SearchRecentSuggestionsProvider {
    public final static String authority = SearchSuggestionsProvider.class.getName();

    public SearchSuggestionsProvider() {
        setupSuggestions(authority, DATABASE_MODE_QUERIES);
    }
}
