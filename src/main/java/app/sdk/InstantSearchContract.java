package app.sdk;

import com.dorronor.andraise.apiv2.model.BrandSearchIndex;

import java.util.List;

/** The Exact Pay search page and its view model (InstantSearchViewModel). */
public interface InstantSearchContract {

    interface Listener extends BaseView {
        void showBrands(List<BrandSearchIndex> brands);

        /** Search again for a past query. */
        void onSearchSubmitted(String query);

        void onInstantClicked(String instantConfigId, String historyKey);

        /** The best match completes the typed query as a hint. */
        void onSuggestionClicked(String suggestion);

        void onExploreClicked(String target);
    }
}
