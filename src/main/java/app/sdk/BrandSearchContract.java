package app.sdk;

import com.dorronor.andraise.apiv2.model.BrandSearchIndex;

import java.util.List;

/** The brand search of the add-personal-card flow and its view model (BrandSearchViewModel). */
public interface BrandSearchContract {

    interface Callback extends BaseView {
        void onSearchStarted(String query);

        void onSearchFinished(String query);

        void onSearchFailed(String query);

        void onBrandClicked(String brandName, String brandId);

        void showResults(List<BrandSearchIndex> searchResults);
    }
}
